package com.talvetra.android.login.brocast;

import android.content.Context;

import com.talvetra.android.LoginUrls;
import com.talvetra.framework.base.BaseReceiver;

/** Hears that the login flow goes back to the page that asked for it. */
public class BackToAuthPageReceiver extends BaseReceiver {
    public BackToAuthPageReceiver(Context context) {
        super(context);
        register(LoginUrls.backToAuthAction);
    }
}
