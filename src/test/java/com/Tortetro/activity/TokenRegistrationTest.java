/*
 * Checks that the device token reaches the token API both when MainActivity starts and when
 * MyFirebaseInstanceIDService sees a refresh, using a local TokenServer on port 80, and that a
 * missing server ends in the "Something Wrong" toast.
 */
package com.Tortetro.activity;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.Tortetro.activity.services.MyFirebaseInstanceIDService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import example.TokenServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    private final String token = FirebaseInstanceId.getInstance().getToken();
    private TokenServer server;

    @Before
    public void runTasksInline() {
        // AsyncTask background work runs inline, so the HTTP request finishes before the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // noReplySaysSomethingWrong starts no server, so this can be null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void mainActivityRegistersTheToken() throws Exception {
        server = new TokenServer(80);
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // TokenServer records each request as "DeviceToken platform"; exactly one registration is
        // expected.
        assertEquals(Collections.singletonList(token + " ANDO"), server.received);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshedTokenIsKeptAndRegistered() throws Exception {
        server = new TokenServer(80);
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        // The refreshed token should also be kept in the default shared preferences under
        // FCM_TOKEN.
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(MyFirebaseInstanceIDService.FCM_TOKEN, null));
        assertEquals(Collections.singletonList(token + " ANDO"), server.received);
    }

    @Test
    public void noReplySaysSomethingWrong() {
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing listens, so the connection fails and NetworkManager returns null, which should
        // surface as this toast.
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }
}
