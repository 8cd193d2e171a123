package com.evlalor.gpscamera.apps2019.SplashExit.activities;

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
 * Asks before the app closes: Yes closes every screen of the app, No returns to the last one.
 */
public class ExitActivity extends AppCompatActivity {

    TextView txt_message, txt_network;
    Button btn_yes, btn_no;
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
        btn_yes = findViewById(R.id.splash_btn_yes);
        btn_no = findViewById(R.id.splash_btn_no);

        txt_message.setText("Do you want to exit?");
        btn_yes.setText("Yes");
        btn_no.setText("No");
        btn_no.setVisibility(View.VISIBLE);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
