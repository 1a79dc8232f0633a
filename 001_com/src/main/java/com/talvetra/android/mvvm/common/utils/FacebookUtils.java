/*
 * Joins Facebook login keys into one string for storage and tests whether the com.facebook.katana
 * package is installed.
 */
package com.talvetra.android.mvvm.common.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talvetra.mmutil.app.AppContext;

public class FacebookUtils {

    /**
     * Returns empty when either part is empty, otherwise the two parts joined by "_&&_", e.g.
     * "t_&&_42".
     */
    static String joinKeys(String accessToken, String facebookId) {
        return TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(facebookId) ? "" : accessToken + "_&&_" + facebookId;
    }

    public static boolean isFacebookInstalled() {
        boolean musicPkgInstalled;
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        // Installed means getApplicationInfo returned; NameNotFoundException means absent.
        try {
            packageManager.getApplicationInfo("com.facebook.katana", 0);
            musicPkgInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            musicPkgInstalled = false;
        }
        return musicPkgInstalled;
    }
}
