package com.evlalor.gpscamera.apps2019.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlalor.gpscamera.apps2019.R;
import com.evlalor.gpscamera.apps2019.SplashExit.Receiver.NetworkChangeReceiver;
import com.evlalor.gpscamera.apps2019.utils.AppConfig;

/**
 * Launcher screen: shows the network detail, and Start opens the second splash.
 */
public class FirstSplashActivity extends AppCompatActivity {

    TextView txt_message, txt_network;
    Button btn_start;
    NetworkChangeReceiver network_receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setview();
    }

    private void setview() {
        txt_message = findViewById(R.id.splash_txt_message);
        txt_network = findViewById(R.id.splash_txt_network);
        btn_start = findViewById(R.id.splash_btn_yes);

        txt_message.setText(R.string.app_name);
        btn_start.setText("Start");
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
                finish();
            }
        });

        setNetworkdetail();
        network_receiver = new NetworkChangeReceiver(this);
        registerReceiver(network_receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setNetworkdetail() {
        NetworkInfo network_info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        txt_network.setText(network_info != null && network_info.isConnected() ? "Internet connected" : AppConfig.INTERNETFAILED_MESSAGE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(network_receiver);
        super.onDestroy();
    }
}
