/*
 * Adds nothing to AppCompatTextView: each of its three constructors passes its arguments unchanged
 * to the matching super constructor, for code and for layout inflation.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's TextView. */
public class HandyTextView extends AppCompatTextView {
    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
