/*
 * Second splash. Its button opens My Captures and leaves this screen running beneath it. Back is
 * turned into a request for the exit screen, so the app closes only if the user confirms.
 */
package com.evlalor.gpscamera.apps2019.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlalor.gpscamera.apps2019.MyWorkActivity;
import com.evlalor.gpscamera.apps2019.R;

/**
 * Shows the network detail; "My Captures" opens MyWorkActivity, and back asks to exit.
 */
public class SecondSplashActivity extends NetworkDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txt_message.setText(R.string.app_name);
        btn_yes.setText("My Captures");
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish here, so back from My Captures returns to this screen.
                startActivity(new Intent(SecondSplashActivity.this, MyWorkActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen by itself; ExitActivity decides.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
