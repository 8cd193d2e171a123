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

import com.evlalor.gpscamera.apps2019.MyWorkActivity;
import com.evlalor.gpscamera.apps2019.R;
import com.evlalor.gpscamera.apps2019.SplashExit.Receiver.NetworkChangeReceiver;
import com.evlalor.gpscamera.apps2019.utils.AppConfig;

/**
 * Shows the network detail; "My Captures" opens MyWorkActivity, and back asks to exit.
 */
public class SecondSplashActivity extends AppCompatActivity {

    TextView txt_message, txt_network;
    Button btn_my_captures;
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
        btn_my_captures = findViewById(R.id.splash_btn_yes);

        txt_message.setText(R.string.app_name);
        btn_my_captures.setText("My Captures");
        btn_my_captures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecondSplashActivity.this, MyWorkActivity.class));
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
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(network_receiver);
        super.onDestroy();
    }
}
