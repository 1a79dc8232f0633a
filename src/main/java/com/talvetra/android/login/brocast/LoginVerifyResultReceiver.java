package com.talvetra.android.login.brocast;

import android.content.Context;

import com.talvetra.android.AppConstants;
import com.talvetra.framework.base.BaseReceiver;

/** Hears how the login verification ended: passed (the login goes on) or the login page closes. */
public class LoginVerifyResultReceiver extends BaseReceiver {
    public static final String ACTION_VERIFY_LOGIN_SUCCESS = "momo.mk.verify_login_success";

    public LoginVerifyResultReceiver(Context context) {
        super(context);
        register(ACTION_VERIFY_LOGIN_SUCCESS, AppConstants.ACTION_CLOSE_LOGIN_PAGE);
    }
}
