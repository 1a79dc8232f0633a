package com.talvetra.molive.social.radio.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.talvetra.molive.foundation.util.DisplayUtil;

/**
 * Rounded badge backgrounds of one colour.
 */
public class RoundBackgroundUtil {
    /** A rectangle of the colour with corners of radiusDp. */
    public static Drawable createRoundBackground(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DisplayUtil.dpToPx(radiusDp));
        return drawable;
    }
}
