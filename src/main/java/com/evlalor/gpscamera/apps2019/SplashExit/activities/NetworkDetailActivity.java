/*
 * Base for the splash and exit screens. onCreate inflates the layout, finds the four views, fills
 * the network line once, and registers a receiver for connectivity broadcasts. The receiver holds
 * this activity so it can call setNetworkdetail when the state changes. Subclasses must call
 * super.onCreate first, because the view fields are null until it runs; they then set their own
 * texts and listeners. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.evlalor.gpscamera.apps2019.SplashExit.activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.evlalor.gpscamera.apps2019.R;
import com.evlalor.gpscamera.apps2019.SplashExit.Receiver.NetworkChangeReceiver;
import com.evlalor.gpscamera.apps2019.utils.AppConfig;

/**
 * The splash and exit screens' shared part: the activity_splash layout, and the network detail,
 * kept current by a NetworkChangeReceiver while the screen is open.
 */
public abstract class NetworkDetailActivity extends AppCompatActivity {

    /**
     * Package-private, so subclasses in this package can reach the views directly after
     * super.onCreate.
     */
    TextView txt_message, txt_network;
    Button btn_yes, btn_no;
    NetworkChangeReceiver network_receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        txt_message = findViewById(R.id.splash_txt_message);
        txt_network = findViewById(R.id.splash_txt_network);
        btn_yes = findViewById(R.id.splash_btn_yes);
        btn_no = findViewById(R.id.splash_btn_no);

        // Fills the line at once; the receiver only rewrites it when a broadcast arrives.
        setNetworkdetail();
        network_receiver = new NetworkChangeReceiver(this);
        registerReceiver(network_receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Reads the active network each time it is called, so a broadcast only needs to trigger it.
     */
    public void setNetworkdetail() {
        NetworkInfo network_info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, for example in airplane mode, the value is null and the failure
        // message is shown.
        txt_network.setText(network_info != null && network_info.isConnected() ? "Internet connected" : AppConfig.INTERNETFAILED_MESSAGE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from reaching a destroyed
        // screen.
        unregisterReceiver(network_receiver);
        super.onDestroy();
    }
}
