/*
 * Listener told when a code is submitted and when help text changes.
 */
package com.talvetra.android.login.bindphone.view;

public interface VerifyCodeListener {

    void onCodeSubmitted(String code);

    void onHelpTextChanged(String text);
}
