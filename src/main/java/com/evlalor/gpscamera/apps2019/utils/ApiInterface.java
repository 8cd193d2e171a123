package com.evlalor.gpscamera.apps2019.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * With encoded set to true, characters such as '/', '?' and '&' in the argument are sent
     * unescaped, so one string can carry a path plus a query.
     */
    @GET("{fullUrl}")
    Call<ResponseBody> callwebserviceGET(@Path(value = "fullUrl", encoded = true) String fullUrl);

    /**
     * Resolved against the base URL, so it fetches LIVE_DOMAIN_URL followed by "iamup.html".
     */
    @GET(AppConfig.SERVER_UP_CHECK)
    Call<ResponseBody> servercheck();

}
