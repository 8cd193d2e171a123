/*
 * On any broadcast, calls setNetworkdetail on the activity given to the constructor, but only when
 * that activity is FirstSplashActivity, SecondSplashActivity or ExitActivity. Neither the intent
 * nor the context passed to onReceive is examined.
 */
package com.evlalor.gpscamera.apps2019.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.evlalor.gpscamera.apps2019.SplashExit.activities.ExitActivity;
import com.evlalor.gpscamera.apps2019.SplashExit.activities.FirstSplashActivity;
import com.evlalor.gpscamera.apps2019.SplashExit.activities.SecondSplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context context;
    public NetworkChangeReceiver(Context context){
        this.context=context;
    }

    /**
     * With this constructor the stored context stays null, so every instanceof check fails and
     * onReceive does nothing.
     */
    public NetworkChangeReceiver()
    {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceive(Context context, Intent intent) {

       if(this.context instanceof FirstSplashActivity)
       {
           ((FirstSplashActivity)this.context).setNetworkdetail();
       }
       else  if(this.context instanceof SecondSplashActivity)
       {
           ((SecondSplashActivity)this.context).setNetworkdetail();
       }
       else  if(this.context instanceof ExitActivity)
       {
           ((ExitActivity)this.context).setNetworkdetail();
       }
    }

}
