/*
 * Robolectric checks of MainActivity's WebView screen: the splash hand-off and WebView settings,
 * the no-network path, the WebViewClient's link and dialog handling with Back stepping through
 * history, and the exit confirmation when there is no history.
 */
package com.Tortetro.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.Tortetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensMainActivityOnTheSite() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The delayed Runnable is due exactly at SPLASH_TIME_OUT, so idling that long runs it.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_OUT));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        // Built with the intent the splash started, as the system would launch it.
        WebView webView = Robolectric.buildActivity(MainActivity.class, next).setup().get()
                .findViewById(R.id.fragment_main_webview);
        assertEquals("http://tv-channel.example/app/", shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
    }

    @Test
    public void withoutNetworkLoadsNothing() {
        // A null active network is what Utilities.isNetworkAvailable treats as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNull(shadowOf((WebView) activity.findViewById(R.id.fragment_main_webview)).getLastLoadedUrl());
        assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No Internet Connection", message.getText().toString());
    }

    @Test
    public void linksOpenAndBackGoesBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.findViewById(R.id.fragment_main_webview);

        // Calls the WebViewClient hooks directly, as a WebView would during a load: a dialog
        // should show on page start and be gone once a link is taken over.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://tv-channel.example/app/", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // true means the client handled the link itself, here by loading it in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://tv-channel.example/app/news"));
        assertEquals("http://tv-channel.example/app/news", shadowOf(webView).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A tel: link should leave the WebView and start an activity whose data is that URI.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:123");
        assertEquals("tel:123", shadowOf(activity).getNextStartedActivity().getDataString());

        // Fakes page history, so the Back key should call goBack once rather than leave.
        shadowOf(webView).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void backWithoutHistoryAsksBeforeExit() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Really exit?", shadowOf(dialog).getTitle().toString());
        // The button click reaches its listener through a main-looper message, hence the idle
        // before checking.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
