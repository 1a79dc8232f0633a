/*
 * Draws a fixed number of character slots, each with an underline and the transformed character
 * above it, and does not call the parent's onDraw. showError switches the underlines of active
 * slots to the error paint for 1.5 seconds, then clears the flag and the entered text. An optional
 * styled attribute adds extra space between the characters and their underlines.
 */
package com.talvetra.android.login.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.talvetra.android.R;
import com.talvetra.android.login.base.PineField;

public class VerifyCodeView extends PineField {

    /**
     * Pixel value read from the bottomTextPaddingDp attribute, or 0 when that attribute is unset.
     */
    float bottomTextPadding = 0;

    /**
     * Checked in onDraw to choose errorLinePaint over linePaint for active slots.
     */
    boolean showingError = false;

    public VerifyCodeView(Context context) {
        super(context);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LoginLinePinField, 0, 0);
        try {
            bottomTextPadding = a.getDimension(R.styleable.LoginLinePinField_bottomTextPaddingDp, bottomTextPadding);
        } finally {
            a.recycle();
        }
    }

    public void showError() {
        showingError = true;
        // After 1500 ms the error look ends and the input is wiped. The invalidate below draws the
        // error state right away.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showingError = false;
                setText("");
            }
        }, 1500);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Each slot is itemWidth wide with half the gap on each side. For example, itemWidth
            // 40 and spacing 8 put slot 1 from 44 to 76, centered at 60.
            final float startX = (itemWidth) * i + (spacing != AUTO_SPACING ? spacing : getDefaultDistanceInBetween()) / 2;
            final float endX = startX + itemWidth - (spacing != AUTO_SPACING ? spacing : getDefaultDistanceInBetween());
            float centerX = startX + ((endX - startX) / 2);
            final float uy = getHeight() - underlineOffset;
            // Characters sit half a text size plus bottomTextPadding above the active underline.
            final float textBottomY = getHeight() - underlineOffset - textPaint.getTextSize() / 2 - bottomTextPadding;
            // Uses the transformation method, so masked input draws its replacement characters
            // rather than the raw text.
            CharSequence charSequence = getTransformationMethod().getTransformation(getText(), this);
            Character value = null;
            if (i < charSequence.length()) {
                value = charSequence.charAt(i);
            }
            // Because the test is length >= i, slots up to and including the next empty one get
            // the active line; with 2 characters entered, slots 0 to 2 do. The other slots draw a
            // plain line with textPaint at the inactive offset.
            if (focused && !disabled && getText().length() >= i) {
                if (showingError) {
                    canvas.drawLine(startX, uy, endX, uy, errorLinePaint);
                } else {
                    canvas.drawLine(startX, uy, endX, uy, linePaint);
                }
            } else {
                final float uny = getHeight() - inactiveUnderlineOffset;
                canvas.drawLine(startX, uny, endX, uny, textPaint);
            }
            if (value != null) {
                canvas.drawText(value.toString(), centerX, textBottomY, textPaint);
            }
        }
    }
}
