/*
 * Joins QQ login ids into one string for storage and checks whether the com.tencent.mobileqq
 * package is installed.
 */
package com.talvetra.android.mvvm.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.app.AppContext;

public class QqUtils {

    /**
     * Empty if either id is empty, else "openId_&&_qqOpenId".
     */
    static String joinKeys(String openId, String qqOpenId) {
        return TextUtils.isEmpty(openId) || TextUtils.isEmpty(qqOpenId) ? "" : openId + "_&&_" + qqOpenId;
    }

    public static boolean isQqInstalled() {
        Context context = AppContext.getContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            // With GET_UNINSTALLED_PACKAGES the lookup can also match a package removed with its
            // data kept; a missing package is logged before false is returned.
            packageManager.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            MDLog.printErrStackTrace("log_module", e);
        }
        return false;
    }
}
