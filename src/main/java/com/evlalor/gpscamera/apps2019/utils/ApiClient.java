/*
 * Builds one shared Retrofit instance on demand, backed by a single OkHttp client with long
 * timeouts and full body logging; both getters hand back that same instance.
 */
package com.evlalor.gpscamera.apps2019.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Shared by both getters: whichever runs first chooses the Gson converter, lenient or default,
     * and later calls to either one reuse it.
     */
    private static Retrofit retrofit;

    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    /**
     * Its level is raised to BODY only when the Retrofit instance is first built.
     */
    static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    /**
     * Timeouts are 120 s to connect, 250 s per write and 100 s per read; the logging interceptor
     * sees every request and response made through this client.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(250, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build();


    public static Retrofit getClient() {

        if (retrofit == null){
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.LIVE_DOMAIN_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;

    }

    public static Retrofit getStringClient() {
        if (retrofit == null) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.LIVE_DOMAIN_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    public static void showLog(String Tag,String message){
        Log.e(Tag,message);
    }

}
