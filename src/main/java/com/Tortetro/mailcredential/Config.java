package com.Tortetro.mailcredential;

/**
 * Both values are compile-time constants, so changing them needs a rebuild.
 */
public class Config {

    // Email Address to send email
    public static final String EMAIL = "admin@mailer.example";
    // Email Password
    public static final String PASSWORD = "YOUR_EMAIL_PASSWORD";
}
