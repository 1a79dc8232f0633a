package com.talvetra.molive.social.radio.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

/**
 * The radio room's background behind its seats: the current style's colour gradient; the style's
 * animation and image are kept for the renderer, which this part of the program does not hold.
 */
public class RadioBackgroundView extends View {
    public String animPath;
    public boolean needImg;
    public String suffix;
    public boolean customImg;

    public RadioBackgroundView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** colorGradient: "#rrggbb,#rrggbb" (top to bottom); one colour fills the view. */
    public void show(String colorGradient, String animPath, boolean needImg, String suffix, boolean customImg) {
        this.animPath = animPath;
        this.needImg = needImg;
        this.suffix = suffix;
        this.customImg = customImg;
        if (!TextUtils.isEmpty(colorGradient)) {
            String[] parts = colorGradient.split(",");
            int[] colors = new int[Math.max(2, parts.length)];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.parseColor(parts[Math.min(i, parts.length - 1)].trim());
            }
            setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
