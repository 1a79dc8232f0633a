/*
 * Contract for closing the status screen and loading bind-phone info.
 */
package com.talvetra.android.login.bindphone.presenter;

public interface StatusPresenter {
    void checkAndFinish();
    void loadBindPhoneInfo();
}
