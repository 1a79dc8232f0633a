package com.talvetra.windowproxy;

import android.os.Build;
import android.view.WindowManager;

/**
 * The WindowManager of the app's screens: on OPPO devices the guard (a failed addView, such as one
 * whose window token went bad, is logged instead of thrown); elsewhere the given one.
 */
public final class WindowManagerProxy {
    public static WindowManager wrap(WindowManager windowManager) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) ? new WindowManagerWrapper(windowManager) : windowManager;
    }
}
