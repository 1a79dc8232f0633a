/*
 * Contract for requesting an SMS code, submitting a phone change, and tearing down.
 */
package com.talvetra.android.login.bindphone.presenter;

public interface BindPhonePresenter {
    void requestSmsCode(String number, String ticket);

    void submitPhoneChange(String number,String sms, String pwd, String source);

    void onDestroy();

}
