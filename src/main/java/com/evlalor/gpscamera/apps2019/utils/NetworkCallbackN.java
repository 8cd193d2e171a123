/*
 * Outcome callback for getStaticIPwithServerTime: success after storing a 200 body, failure
 * otherwise.
 */
package com.evlalor.gpscamera.apps2019.utils;

public interface NetworkCallbackN {
    void success();
    void failure();
}
