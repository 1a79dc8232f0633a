package com.talvetra.molive.common.settings;

import android.content.res.Configuration;

import com.talvetra.mmutil.app.AppContext;

/**
 * Device settings the live rooms lay out by.
 */
public class LiveSettingsConfig {
    /** A fold screen unfolded: a wide screen (at least 600dp at its narrowest). */
    public static boolean isFoldScreen() {
        Configuration configuration = AppContext.getContext().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }
}
