/*
 * Callback contract with a result method taking a string and a flag, plus a no-argument success
 * method.
 */
package com.talvetra.android.login.base.view;

public interface ViewListener {
    void onResult(String result, boolean as);
    void onSuccess();
}
