/*
 * Routes incoming Firebase push messages. Each notification body is broadcast to MainActivity
 * while MainActivity.isResume is true; otherwise it is posted as a system notification through
 * ActiveNotification. Every step catches and prints its own exceptions, so a bad message never
 * escapes the service.
 */
package com.Tortetro.activity.services;

import android.content.Intent;
import android.util.Log;

import com.Tortetro.activity.ActiveNotification;
import com.Tortetro.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * A receiver must register for this exact action string to get the forwarded body.
     */
    public static final String FCM_BROADCAST = "com.bsf.eventtracker.pushnotification.MyFirebaseMsgService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            senMessage(remoteMessage);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void senMessage(RemoteMessage remoteMessage) {


        try {
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            // For a message without a notification payload, getNotification() returns null, and
            // the catch below then ends the method, so nothing is broadcast or shown.
            Log.d(TAG, "title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());

            String msg = remoteMessage.getNotification().getBody();

            if (MainActivity.isResume)
                callBroadCast(msg);
            else
                ActiveNotification.sendNotification(getApplicationContext(), "FCM ", remoteMessage.getNotification().getBody(), "FCM");

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void callBroadCast(String msg) {

        try {
            Intent intent = new Intent(FCM_BROADCAST);
            // The body travels under MainActivity.MESSAGE_KEY, which the receiving side must read
            // with the same key.
            intent.putExtra(MainActivity.MESSAGE_KEY, msg);
            sendBroadcast(intent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }



}
