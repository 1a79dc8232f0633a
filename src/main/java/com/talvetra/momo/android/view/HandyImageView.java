/*
 * Adds nothing to AppCompatImageView and offers only the two-argument constructor that layout
 * inflation uses.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The app's ImageView. */
public class HandyImageView extends AppCompatImageView {
    public HandyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
