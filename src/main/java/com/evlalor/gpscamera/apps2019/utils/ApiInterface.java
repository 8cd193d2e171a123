package com.evlalor.gpscamera.apps2019.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The argument is sent as the whole URL, as it is given, so one string can carry a path plus
     * a query; a relative one is resolved against the base URL.
     */
    @GET
    Call<ResponseBody> callwebserviceGET(@Url String fullUrl);

    /**
     * Resolved against the base URL, so it fetches LIVE_DOMAIN_URL followed by "iamup.html".
     */
    @GET(AppConfig.SERVER_UP_CHECK)
    Call<ResponseBody> servercheck();

}
