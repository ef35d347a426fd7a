/*
 * Launches the app under Robolectric against a local TokenServer on port 80 and prints its screen,
 * WebView URL, the tokens the server received and the latest toast, asserting nothing.
 */
package com.Tortetro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import example.TokenServer;

import static org.robolectric.Shadows.shadowOf;

/** The start (mvn test -Dtest=Start), left out of the test run: launches the app, prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Loads the class named by the intent's component and runs it through setup with that intent,
     * so the intent must name a component.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        TokenServer server = new TokenServer(80);
        Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Tortetro"));
        // Two seconds passes the 1500 ms splash delay, so its Runnable runs and records the
        // started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        Thread.sleep(1000); // the token registration runs on a background thread
        // Delivers work the background thread posted back to the main looper, such as the result
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + main.getLocalClassName() + ", title " + main.getTitle());
        System.out.println("WebView shows: " + shadowOf((WebView) main.findViewById(R.id.fragment_main_webview)).getLastLoadedUrl());
        System.out.println("Token server received: " + server.received + ", Toast: " + ShadowToast.getTextOfLatestToast());
        server.stop();
    }
}
