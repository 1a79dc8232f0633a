package com.talvetra.momo.android.broadcast;

/** The broadcast sent once the account's phone number has been bound or changed. */
public final class BindPhoneReceiver {
    public static final String ACTION = "com.talvetra.android.action.bindphone";

    private BindPhoneReceiver() {
    }
}
