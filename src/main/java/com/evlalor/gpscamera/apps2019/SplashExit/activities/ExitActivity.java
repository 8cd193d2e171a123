/*
 * Reuses the shared splash layout as a confirm screen. It relabels the message and both buttons,
 * then gives each button its own way of closing.
 */
package com.evlalor.gpscamera.apps2019.SplashExit.activities;

import android.os.Bundle;
import android.view.View;

/**
 * Asks before the app closes: Yes closes every screen of the app, No returns to the last one.
 */
public class ExitActivity extends NetworkDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txt_message.setText("Do you want to exit?");
        btn_yes.setText("Yes");
        btn_no.setText("No");
        // Among the three screens built on this layout, only this one makes the No button visible.
        btn_no.setVisibility(View.VISIBLE);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this screen and the screens below it in the task, so Yes
                // leaves the app.
                finishAffinity();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this screen closes, which shows again the screen that started it.
                finish();
            }
        });
    }
}
