package com.Tortetro.activity.services;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.Tortetro.activity.TokenRoot;
import com.Tortetro.activity.manager.NetworkManager;

/**
 * Registers a refreshed push token with the token API, as MainActivity does at start.
 */
public class AsyncTaskRunner extends AsyncTask<Void, Void, TokenRoot> {

    /**
     * Used only for the failure Toast, which runs on the UI thread.
     */
    private final Context context;
    private final String token;

    public AsyncTaskRunner(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    @Override
    protected TokenRoot doInBackground(Void... params) {
        // Like MainActivity's request: the token in the query and an empty body.
        return (TokenRoot) NetworkManager.requestDataFromServer("http://tv-channel.example/app/api/token/?DeviceToken=" + token + "&platform=ANDO", TokenRoot.class, "");
    }

    @Override
    protected void onPostExecute(TokenRoot tokenRoot) {
        // Only a null reply toasts; a parsed reply with apiStatus "false" passes silently.
        if (tokenRoot == null) {
            Toast.makeText(context, "Something Wrong", Toast.LENGTH_LONG).show();
        }
    }
}
