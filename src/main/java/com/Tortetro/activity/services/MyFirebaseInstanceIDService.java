/*
 * Keeps the current Firebase Cloud Messaging registration token. When Firebase reports a new
 * token, the token is read and stored in the default shared preferences under FCM_TOKEN. It is
 * then handed to an AsyncTaskRunner, which is started to send it on. Any exception is printed and
 * dropped.
 */
package com.Tortetro.activity.services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    public static final String FCM_TOKEN = "FCMToken";
    SharedPreferences sharedPreferences = null;

    @Override
    public void onTokenRefresh() {

        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            Log.d(TAG, "Refreshed token received");

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // apply() writes asynchronously, so the callback is not blocked, and each refresh
            // overwrites the previously stored token.
            sharedPreferences.edit().putString(FCM_TOKEN, refreshedToken).apply();
            sendRegistrationToServer(refreshedToken);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void sendRegistrationToServer(String token) {

            // The application context is passed so the task does not hold on to this service.
            AsyncTaskRunner runner = new AsyncTaskRunner(getApplicationContext(),token);
            runner.execute();
    }
}
