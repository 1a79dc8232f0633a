/*
 * Thin static front over AppContext and DisplayUtil; none of its methods keeps any state.
 */
package com.talvetra.molive.foundation.util;

import android.content.Context;

import com.talvetra.mmutil.app.AppContext;

/**
 * The live module's app-wide helpers: the app's context, strings and screen sizes.
 */
public class MoliveKit {
    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public static int getScreenWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtil.getScreenHeight();
    }

    /**
     * Returns the same value as getScreenWidth, since both read DisplayUtil's system display
     * width.
     */
    public static int getDisplayWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static int dpToPx(float dp) {
        return DisplayUtil.dpToPx(dp);
    }
}
