/*
 * Stacks an icon, a title and a description in a centered vertical column, built in code; each
 * setter fills one of them.
 */
package com.talvetra.molive.gui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows while it has no items: an icon, a title and a description.
 */
public class ListEmptyView extends LinearLayout {
    private final ImageView icon;
    private final TextView content;
    private final TextView desc;

    public enum ViewStyle {
        FullScreen
    }

    public ListEmptyView(Context context, ViewStyle style) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        content = new TextView(context);
        desc = new TextView(context);
        addView(icon);
        addView(content);
        addView(desc);
    }

    /**
     * The icon has no image until this is called.
     */
    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Two overloads take either text or a string resource for the title.
     */
    public void setContentStr(CharSequence text) {
        content.setText(text);
    }

    public void setContentStr(int resId) {
        content.setText(resId);
    }

    public void setDescStr(int resId) {
        desc.setText(resId);
    }

    /**
     * Sets one padding on all four sides of the title only; the icon and description keep theirs.
     */
    public void setContentPadding(int padding) {
        content.setPadding(padding, padding, padding, padding);
    }
}
