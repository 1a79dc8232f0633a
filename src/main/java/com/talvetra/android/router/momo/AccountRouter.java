package com.talvetra.android.router.momo;

/** The app and its current account, for the login code. */
public interface AccountRouter {
    String getPackageName();

    String getCurrentUserId();
}
