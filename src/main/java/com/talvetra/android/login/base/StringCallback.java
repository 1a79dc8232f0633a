package com.talvetra.android.login.base;

/** Receives one string result, such as the access token of a passed captcha. */
public interface StringCallback {
    void onResult(String result);
}
