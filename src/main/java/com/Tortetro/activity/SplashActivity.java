/*
 * Shows the launcher icon full-screen, then after SPLASH_TIME_OUT (1500 ms) starts MainActivity
 * and finishes, so Back from MainActivity does not return here.
 */
package com.Tortetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.Tortetro.R;

/**
 * Launcher: shows the app icon for a moment, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {

    public static final int SPLASH_TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.ic_launcher);
        setContentView(icon);
        // new Handler() binds to the main looper because onCreate runs on it, so run() may start
        // activities.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
