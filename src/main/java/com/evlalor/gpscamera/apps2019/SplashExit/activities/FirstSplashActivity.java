/*
 * Shows the app name above the network line. Start opens the second splash and closes this screen.
 */
package com.evlalor.gpscamera.apps2019.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlalor.gpscamera.apps2019.R;

/**
 * Launcher screen: shows the network detail, and Start opens the second splash.
 */
public class FirstSplashActivity extends NetworkDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The network line is already set by super.onCreate, so only the message and button are
        // filled here.
        txt_message.setText(R.string.app_name);
        btn_yes.setText("Start");
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
                // Finishing here means this screen is not left under the second splash.
                finish();
            }
        });
    }
}
