/*
 * Runs one asynchronous GET and reports the outcome through NetworkCallbackN, storing a successful
 * body in shared preferences first so the callback can read it back.
 */
package com.evlalor.gpscamera.apps2019.utils;

import android.content.Context;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SohamRadarNetworkCalls {

    public static String fromReg_Mobile;
    public static String fromReg_Imei;
    public static String fromReg_GUID;
    public static String fromReg_RegCode;
    public static String fromReg_CompanyName;

    public static void getStaticIPwithServerTime(Context mContext, PreferenceHelper sharedpreference, Call<ResponseBody> ipWebService,
                                                 String webServiceURl, NetworkCallbackN networkCallbackN ) {

        // Builds a fresh call from webServiceURl and enqueues it, so this returns at once and
        // Retrofit runs the callbacks later on the Android main thread.
        ApiClient.getClient().create(ApiInterface.class).callwebserviceGET(webServiceURl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int resCode = response.code();
                // Only status 200 counts as success; 404, 500 and every other code take the
                // failure path alike.
                if(resCode==200) {
                    try {
                        // If reading or storing the body fails, failure() is called instead of success().
                        CommonUses.insertsharedpreference(sharedpreference, AppConfig.STATICIP_RESULT, response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        networkCallbackN.failure();
                        return;
                    }
                    // If the caller's success handler throws, failure is called after it, so one
                    // request can reach both methods.
                    try {
                        networkCallbackN.success();
                    } catch (Exception e) {
                        e.printStackTrace();
                        networkCallbackN.failure();
                    }
                } else if(resCode==404) {
                    networkCallbackN.failure();

                } else if(resCode==500) {
                    networkCallbackN.failure();

                } else {
                    networkCallbackN.failure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on connection errors, timeouts or a cancelled call, where no HTTP status
                // exists.
                networkCallbackN.failure();
            }
        });

    }
}
