/*
 * Posts one status-bar notification that opens SplashActivity with a fixed link extra when tapped.
 * The caller supplies the title, text and sub-text. Every call uses the same id, so a new
 * notification replaces the one still showing.
 */
package com.Tortetro.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.Tortetro.R;

public class ActiveNotification {

    /**
     * Passed to notify on every call, so a newer notification replaces the earlier one instead of
     * stacking beside it.
     */
    public static final int NOTIFICATION_ID = 1;

    public static void sendNotification(Context ctx, String title, String msg, String header) {

       PendingIntent pendingIntent;
        Intent notificationIntent = new Intent(ctx, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are cleared rather
        // than a second copy being stacked.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("LINK", "http://tv-channel.example/app/liveTV.php");
        // Request code 0 and flags 0 mean that a matching PendingIntent that still exists is
        // reused as is; this works here because the extra never changes.
        pendingIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(ctx);
        // Opaque green accent colour in ARGB form.
        builder.setColor(0xFF008000);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pendingIntent);
        // Tapping the notification also removes it from the shade.
        builder.setAutoCancel(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setSubText(header);

        NotificationManager notificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
