/*
 * Drives the contact form end to end with Robolectric against a local GreenMail SMTP server on
 * port 587 holding Config's account. fill opens Contactus through MainActivity's options menu,
 * types the four values, presses send and drains the main looper; the tests then check the
 * received mail and the cleared fields, or the toast when a field is blank.
 */
package com.Tortetro.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.EditText;

import com.Tortetro.R;
import com.Tortetro.mailcredential.Config;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactusTest {

    /**
     * Order matches fill's arguments: the first value goes into edt_name, which the first test
     * expects as the mail subject.
     */
    private static final int[] FIELDS = {R.id.edt_name, R.id.edt_mobile, R.id.edt_email, R.id.edt_message};

    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

    @Before
    public void setUp() {
        // Login and password equal Config's, so SendMail's authentication is accepted.
        greenMail.setUser(Config.EMAIL, Config.EMAIL, Config.PASSWORD);
        // Runs AsyncTask background work inline, so the send completes inside performClick and
        // only the result callback waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Contactus fill(String... values) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Fires the options-panel menu item with id 0, expects it handled, and takes the activity
        // it started.
        assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 0, 0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        Contactus contactus = Robolectric.buildActivity(Contactus.class, opened).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) contactus.findViewById(FIELDS[i])).setText(values[i]);
        }
        contactus.findViewById(R.id.btn_signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return contactus;
    }

    @Test
    public void sendMailsTheFieldsAndClearsThem() throws Exception {
        Contactus contactus = fill("Hello", "5551234", "viewer@example.org", "Great channel");

        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals("Hello", mail.getSubject());
        String body = GreenMailUtil.getBody(mail);
        assertTrue(body, body.contains("5551234") && body.contains("viewer@example.org") && body.contains("Great channel"));
        for (int field : FIELDS) {
            assertEquals("", ((EditText) contactus.findViewById(field)).getText().toString());
        }

        shadowOf(contactus).clickMenuItem(android.R.id.home);
        assertTrue(contactus.isFinishing());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        // A lone space in the email field should count as blank: a toast, no mail, and the name
        // kept.
        Contactus contactus = fill("Hello", "5551234", " ", "Great channel");

        assertEquals("Please Enter Details first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, greenMail.getReceivedMessages().length);
        assertEquals("Hello", ((EditText) contactus.findViewById(R.id.edt_name)).getText().toString());
    }
}
