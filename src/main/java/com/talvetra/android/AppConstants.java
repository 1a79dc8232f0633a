package com.talvetra.android;

import com.talvetra.momo.util.AppEnvUtil;

/** The app's broadcasts that the larger program listens for after a login. */
public final class AppConstants {
    private AppConstants() {
    }

    /** A login went back to the screen that asked for it. */
    public static final String MOMOID_FINISH = AppEnvUtil.appInfo.getPackageName() + ".action.momoid_finish";
    /** A new account is signed in: its push id is bound to it. */
    public static final String PUSHID_BIND = AppEnvUtil.appInfo.getPackageName() + ".action.pushid_bind";
    /** The login page closes (its verification was given up). */
    public static final String ACTION_CLOSE_LOGIN_PAGE = AppEnvUtil.appInfo.getPackageName() + ".action.close_login_page";
}
