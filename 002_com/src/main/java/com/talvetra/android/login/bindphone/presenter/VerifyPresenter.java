/*
 * Contract for sending and checking codes, verifying a pay password, and cleanup.
 */
package com.talvetra.android.login.bindphone.presenter;

public interface VerifyPresenter {
    void sendCode();
    void checkCode(String code);

    void verifyPayPassword();
    void release();
}
