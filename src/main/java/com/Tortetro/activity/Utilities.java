/*
 * Three independent static helpers with no shared state: a connectivity check, an OK-only message
 * dialog and a URL-encoded form-body builder.
 */
package com.Tortetro.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Utilities {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as unavailable,
        // like a network that is not connected.
        return info != null && info.isConnected();
    }

    /**
     * Shows the message in a dialog over the screen that holds the given layout.
     */
    public static void showDialog(CoordinatorLayout coordinatorLayout, String message) {
        // The dialog uses the layout's own context, so the layout must come from an activity; the
        // OK button only dismisses it.
        new AlertDialog.Builder(coordinatorLayout.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Builds a URL-encoded form body ("a=1&b=2") from the values.
     */
    public static String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The '&' goes before every pair but the first, and pairs follow HashMap order, not
            // insertion order; an empty map gives "", and {q: "a b"} gives "q=a+b".
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
