/*
 * Performs one blocking HTTP POST and maps the JSON reply onto a caller-given class with Gson,
 * turning failures into null; the caller casts the returned Object. Android forbids network calls
 * on the main thread, so it runs from background work such as AsyncTaskRunner.doInBackground.
 */
package com.Tortetro.activity.manager;

import android.util.Log;

import com.Tortetro.activity.Constants;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkManager {

    private static final String TAG = NetworkManager.class.getSimpleName();

    /**
     * POSTs the data to the url and reads the JSON reply into the given class; null when the
     * server can't be reached, answers with an error or with no JSON.
     */
    public static Object requestDataFromServer(String url, Class<?> responseClass, String postData) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Constants.DEFAULT_TIME_OUT);
            connection.setReadTimeout(Constants.DEFAULT_TIME_OUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // String.valueOf turns a null postData into the text "null" rather than an empty
                // body.
                out.write(String.valueOf(postData).getBytes(StandardCharsets.UTF_8));
            }
            // Codes 400 and up return null before reading, since getInputStream would throw for
            // them.
            if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson gives null for an empty body; malformed JSON throws, and the catch below
                // returns null.
                return new Gson().fromJson(reader, responseClass);
            }
        } catch (Exception e) {
            Log.e(TAG, "Request to " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every exit, including both early returns.
                connection.disconnect();
            }
        }
    }
}
