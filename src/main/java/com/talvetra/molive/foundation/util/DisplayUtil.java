/*
 * Reads sizes from the system Resources' display metrics, which need no Context, and hands out the
 * app context from AppContext.
 */
package com.talvetra.molive.foundation.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.talvetra.mmutil.app.AppContext;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A null context gives false instead of throwing, so callers treat it as portrait.
     */
    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
