/*
 * Receiver that registers for the login success and login failure actions in its constructor, so
 * it listens as soon as it is built.
 */
package com.talvetra.android.login.brocast;

import android.content.Context;

import com.talvetra.android.LoginUrls;
import com.talvetra.framework.base.BaseReceiver;

public class LoginStateChangedReceiver extends BaseReceiver {

    public LoginStateChangedReceiver(Context context) {
        super(context);
        register(new String[]{LoginUrls.loginSuccessAction, LoginUrls.loginFailedAction});
    }
}
