/*
 * Sends the contact form as one plain-text email over authenticated SMTP with STARTTLS on port
 * 587, then reports the outcome in a toast. doInBackground does the blocking send and returns true
 * or false; onPostExecute shows the matching message on the main thread. Sender, recipient and
 * login account are all Config.EMAIL, so the user's email address travels only inside the body.
 */
package com.Tortetro.mailcredential;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails the contact form's fields to the admin (Config.EMAIL) and tells the user whether it went.
 */
public class SendMail extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private final String subject;
    private final String mobile;
    private final String email;
    private final String message;

    public SendMail(Context context, String subject, String mobile, String email, String message) {
        this.context = context;
        this.subject = subject;
        this.mobile = mobile;
        this.email = email;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Properties props = new Properties();
        props.put("mail.smtp.host", "mailer.example");
        props.put("mail.smtp.port", "587");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // Session.getInstance makes a new session per send; with mail.smtp.auth true it asks this
        // Authenticator for the login when connecting.
        Session session = Session.getInstance(props, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
            }
        });
        try {
            MimeMessage mail = new MimeMessage(session);
            mail.setFrom(new InternetAddress(Config.EMAIL));
            mail.addRecipient(Message.RecipientType.TO, new InternetAddress(Config.EMAIL));
            mail.setSubject(subject);
            // With mobile 5551234 the body reads "Mobile: 5551234\nEmail: ...\nMessage: ..."; a
            // null field prints as "null".
            mail.setText("Mobile: " + mobile + "\nEmail: " + email + "\nMessage: " + message);
            // Transport.send connects, sends and closes; a refused message or failed connection
            // arrives as a MessagingException.
            Transport.send(mail);
            return true;
        } catch (MessagingException e) {
            Log.e("SendMail", "Mail not sent", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        Toast.makeText(context, sent ? "Message Sent" : "Message not sent, try again", Toast.LENGTH_LONG).show();
    }
}
