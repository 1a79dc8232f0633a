/*
 * View contract that the verify presenter calls to restart the countdown, clear input, show
 * dialogs or advance steps.
 */
package com.talvetra.android.login.bindphone.view;

import android.app.Activity;
import android.app.Dialog;

public interface VerifyPhoneView {

    void resetCountDown();

    Activity getHostActivity();

    void sendVerifyCode();

    void dismissDialog();

    void increaseRetryCount();

    void showDialog(Dialog dialog);
}
