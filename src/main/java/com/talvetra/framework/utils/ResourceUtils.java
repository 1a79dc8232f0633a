/*
 * Shortcuts to the application context's resources. Drawables and colors resolve against the
 * application theme, not an activity's theme.
 */
package com.talvetra.framework.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.talvetra.mmutil.app.AppContext;

/** The app's resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id, AppContext.getContext().getTheme());
    }

    public static int getColor(int id) {
        return getResources().getColor(id, AppContext.getContext().getTheme());
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    /** dp to pixels, rounded. */
    public static int dp(float dp) {
        // Math.round rounds halves up: for example, 3dp at density 1.5 gives 4.5, which becomes 5.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
