/*
 * Converts dp to pixels by screen density. Adding 0.5 before the cast rounds the result, so 3dp at
 * density 1.5 gives 5.
 */
package com.talvetra.framework.utils;

import com.talvetra.mmutil.app.AppContext;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float getDensity() {
        return AppContext.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }
}
