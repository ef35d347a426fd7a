/*
 * Shows the app's web pages in a WebView that starts at a fixed base URL. On every creation it
 * also reports the Firebase instance token to a server endpoint through the inner AsyncTask. One
 * ProgressDialog is shared by the page callbacks: it shows when a page starts and closes when the
 * page finishes or a link is reloaded. While the activity is resumed, a receiver for
 * MyFirebaseMessagingService.FCM_BROADCAST shows the MESSAGE_KEY extra as a toast; onPause
 * unregisters it. The back key first moves through WebView history. Otherwise the default handling
 * reaches onBackPressed, which pops the fragment back stack or asks before exiting.
 */
package com.Tortetro.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.Tortetro.R;
import com.Tortetro.activity.manager.NetworkManager;
import com.Tortetro.activity.services.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

	public final static String EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION";
	public static final String MESSAGE_KEY = "MESSAGE_KEY";
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Static, so other code can see whether this activity is in the foreground: onResume sets it
	 * to true and onPause sets it to false.
	 */
	public static boolean isResume = false;
	public final static int INPUT_FILE_REQUEST_CODE = 1;
	public static int PERMISSION_REQUEST_CODE = 100;
	/**
	 * Base page loaded when the activity is created.
	 */
	String fileUrl ="http://tv-channel.example/app/";
	private ValueCallback<Uri[]> mFilePathCallback;
	private String mCameraPhotoPath;
	private ProgressDialog dialog;
	private WebView mWebView;
	String refreshedToken;
	private CoordinatorLayout coordinatorLayout;

	String tokenid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//Move the task to the background when asked to start in background.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When true, the task moves to the background at once, but the rest of setup still
            // runs, so the page still loads.
            boolean cdvStartInBackground = extras.getBoolean("cdvStartInBackground", false);
            if (cdvStartInBackground) {
                moveTaskToBack(true);
            }
        }
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		// Created before the web client is attached, so MyWebClient always has a dialog to show.
		dialog =  new ProgressDialog(this);
		mWebView = (WebView) findViewById(R.id.fragment_main_webview);
		mWebView.setWebViewClient(new MyWebClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// Every page load goes to the network instead of a local cache.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The token is sent each time the activity is created, whether or not it has changed.
		refreshedToken = FirebaseInstanceId.getInstance().getToken();
		sendRegistrationToServer(refreshedToken);

		if (Utilities.isNetworkAvailable(this)) {
			if (fileUrl != null) {
				mWebView.loadUrl(fileUrl);
			}
		} else {
			Utilities.showDialog(coordinatorLayout, "No Internet Connection");

		}
	}


	public void sendRegistrationToServer(String token) {
		if (Utilities.isNetworkAvailable(this)) {
			// calling AsyncTask to get json
			new pushAsyncTask(this).execute("http://tv-channel.example/app/api/token/?DeviceToken=" + token+"&platform=ANDO");
		} else {
			Toast.makeText(getApplicationContext(), "Internet Not Available", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Sends the token request off the UI thread and only reacts visibly when the result is null.
	 */
	class pushAsyncTask extends AsyncTask<String, Void, TokenRoot> {
		private ProgressDialog dialog;
		public pushAsyncTask(Context activity) {
			dialog = new ProgressDialog(activity);
		}

		@Override
		protected void onPreExecute() {



		}
		@Override
		protected TokenRoot doInBackground(String... params) {
			HashMap<String, String> requestValues = new HashMap<String, String>();
			String dataToBeSend = null;
			try {
				// If encoding fails, dataToBeSend stays null and is still passed to the request.
				dataToBeSend = Utilities.getPostDataString(requestValues);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Call the web service to get data from the server
			return (TokenRoot) NetworkManager.requestDataFromServer(params[0], TokenRoot.class, dataToBeSend);

		}

		@Override
		protected void onPostExecute(final TokenRoot tokenRoot) {
			super.onPostExecute(tokenRoot);
			// A non-null result causes no visible action; a null one shows a generic toast.
			if (tokenRoot != null) {
				if (tokenRoot.getApiStatus().equalsIgnoreCase("true")) {
				}
			} else {
				Toast.makeText(getApplicationContext(), "Something Wrong", Toast.LENGTH_LONG).show();

			}
			dialog = null;

		}
	}





	@Override
	protected void onPause() {
		super.onPause();
		isResume = false;
		mWebView.onPause();
		if (fcmReceiver != null) {
			// Matches the registration made in onResume, so the receiver is only registered while
			// the activity is resumed.
			unregisterReceiver(fcmReceiver);
		}
	}

	/**
	 * Pops the fragment back stack, or asks before exiting the app.
	 */
	@Override
	public void onBackPressed() {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// Pops only when more than one entry exists: a count of 2 pops back to 1, while a count of
		// 1 or 0 shows the exit dialog.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			fragmentManager.popBackStack();
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle(R.string.hint_really_exit)
					.setMessage(R.string.hint_are_you_sure)
					.setNegativeButton(android.R.string.no, null)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							// Finishes the activity and also sends the task to the background.
							finish();
							moveTaskToBack(true);
						}
					}).create();

			alertDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.onResume();
		isResume = true;

		Log.d(TAG, "InstanceID token: " + FirebaseInstanceId.getInstance().getToken());
		// The current token is logged and kept in tokenid on every resume.
		tokenid = FirebaseInstanceId.getInstance().getToken();
		// Registered again on each resume, so message toasts appear only while this screen is in
		// front.
		registerReceiver(fcmReceiver, new IntentFilter(MyFirebaseMessagingService.FCM_BROADCAST));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item carries its own intent, so choosing it starts Contactus without any code in
		// onOptionsItemSelected.
		menu.add("Contact Us").setIntent(new Intent(this, Contactus.class));
		return true;
	}

	public class MyWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			dialog.setMessage("Loading...");
			// The dialog cannot be cancelled, so it blocks input until onPageFinished or a reload
			// dismisses it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Web links, external ones too, stay inside this WebView; tel:, mailto: and other
			// schemes open their app.
			if (!url.startsWith("http")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			// Loads the link in this WebView and closes the dialog; onPageStarted shows it again
			// for the new load.
			view.loadUrl(url);
			dialog.dismiss();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dialog.dismiss();
		}

	}

	/**
	 * Shows the message extra from each broadcast as a long toast.
	 */
	private BroadcastReceiver fcmReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			final String msg = intent.getStringExtra(MESSAGE_KEY);
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}

		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}
}
