/*
 * Single-result callback through which GetUTCdatetimeAsString delivers a server or fallback time
 * string.
 */
package com.evlalor.gpscamera.apps2019.utils;

public interface NetworkCallbackwithParams {
    void success(String str);
}
