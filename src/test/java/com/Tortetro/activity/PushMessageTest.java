/*
 * Calls MyFirebaseMessagingService.onMessageReceived directly with a notification payload and
 * checks the two outcomes: a toast of the body while MainActivity is in front, and a posted
 * notification that opens SplashActivity while it is paused.
 */
package com.Tortetro.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.Tortetro.R;
import com.Tortetro.activity.services.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Each call sets up a fresh service, then idles the main looper so work it posted to the main
     * thread runs.
     */
    private static void push(String body) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", new RemoteMessage.Notification("Title", body)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whileOpenTheBodyIsToasted() {
        Robolectric.setupActivity(MainActivity.class);
        push("Match starts now");

        assertTrue(ShadowToast.showedToast("Match starts now"));
    }

    @Test
    public void whileAwayANotificationOpensTheSplash() {
        // pause() takes MainActivity out of the foreground, which should switch delivery to a
        // notification.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        push("First");
        push("Second");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Two pushes leave one notification: both use NOTIFICATION_ID, so the second replaces the
        // first, as the text check confirms.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(ActiveNotification.NOTIFICATION_ID);
        // The expected title keeps its trailing space.
        assertEquals("FCM ", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("FCM", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // Auto-cancel removes the notification once tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
