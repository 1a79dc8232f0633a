package com.talvetra.molive.foundation.permission;

import android.app.Activity;

/**
 * Tells the user the live room's permissions were denied (and closes the screen if asked).
 */
public class PermissionUtils {
    public static void showDeniedTip(Activity activity, String[] permissions, boolean finishActivity) {
        new PermissionManager(activity).showPermissionDenied(PermissionUtil.getRequestCode(), finishActivity);
    }
}
