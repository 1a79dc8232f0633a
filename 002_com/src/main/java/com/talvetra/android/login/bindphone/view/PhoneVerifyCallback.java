/*
 * Contract that supplies a phone number and a host activity, and receives a finish signal.
 */
package com.talvetra.android.login.bindphone.view;

import com.talvetra.framework.base.BaseActivity;

public interface PhoneVerifyCallback {

    String getPhoneNumber();

    BaseActivity getActivity();

    void onFinish();
}
