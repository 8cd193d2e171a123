/*
 * Activity that only displays the activity_demo layout and has no other behavior.
 */
package com.evlalor.gpscamera.apps2019;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class demo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
    }
}
