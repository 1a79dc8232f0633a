/*
 * An EditText for fixed-length codes. The constructor reads android:maxLength from the XML
 * attributes and caps input with a LengthFilter of that length. onSizeChanged splits the width
 * into maxLength equal slots, and focus and enabled changes are copied into fields that subclasses
 * read when drawing. onTextChanged calls the completion listener when the text reaches maxLength.
 */
package com.talvetra.android.login.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.talvetra.momo.moment.utils.ActivityUtils;

/**
 * A code field of maxLength slots (android:maxLength, 6 when not given); subclasses draw the slots
 * with the paints and offsets here. Once every slot is filled the listener gets the code.
 */
public class PineField extends EditText {
    /**
     * Marker value for spacing: the gap then comes from getDefaultDistanceInBetween rather than
     * from a fixed width.
     */
    public static final float AUTO_SPACING = -1;

    public interface OnTextCompleteListener {
        /** Returns true when the field is done with, which hides the soft keyboard. */
        boolean onTextComplete(String enteredText);
    }

    /**
     * Only a default; the constructor overwrites it when the layout sets android:maxLength.
     */
    protected int maxLength = 6;
    /**
     * Width of one slot. It stays 0 until the first layout, when onSizeChanged sets it.
     */
    protected float itemWidth;
    protected float spacing = AUTO_SPACING;
    protected float underlineOffset;
    protected float inactiveUnderlineOffset;
    protected boolean focused;
    protected boolean disabled;
    protected final Paint textPaint;
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint errorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextCompleteListener onTextCompleteListener;

    public PineField(Context context) {
        this(context, null);
    }

    public PineField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PineField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads the framework attribute by its namespace, so the LengthFilter and the slot
            // count agree. A layout with maxLength 4 gets 4 slots instead of the default 6.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", maxLength);
        }
        // setFilters replaces the whole filter array, so this LengthFilter is the only filter left
        // on the field.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Offsets and stroke widths are in dp. On a density-3 screen, 2 * density gives 6 px.
        float density = getResources().getDisplayMetrics().density;
        underlineOffset = 2 * density;
        inactiveUnderlineOffset = 2 * density;
        // A copy of the view's own paint, so centring the text here does not change how EditText
        // draws its text.
        textPaint = new Paint(getPaint());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#3BB3FA"));
        errorLinePaint.setStrokeWidth(2 * density);
        errorLinePaint.setColor(Color.parseColor("#F44336"));
        // Takes the enabled state left by the super constructor, so a field declared disabled in
        // XML starts with disabled true.
        disabled = !isEnabled();
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        this.onTextCompleteListener = listener;
    }

    public void clear() {
        setText("");
    }

    /** The gap between two slots when spacing is AUTO_SPACING: a quarter of a slot. */
    protected float getDefaultDistanceInBetween() {
        // With a 60 px slot, the gap is 15 px.
        return itemWidth / 4;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Float division: a 300 px wide field with 6 slots gives 50 px slots.
        itemWidth = (float) w / maxLength;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Set after super so that disabled mirrors the last call.
        disabled = !enabled;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The parameter shadows the field, hence this.focused.
        this.focused = focused;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every change that leaves exactly maxLength characters, so replacing one digit of
        // a full code fires the listener again. The keyboard is hidden only when the listener
        // returns true and the context itself is an Activity.
        if (text.length() == maxLength && onTextCompleteListener != null
                && onTextCompleteListener.onTextComplete(text.toString()) && getContext() instanceof android.app.Activity) {
            ActivityUtils.hideSoftInput((android.app.Activity) getContext());
        }
    }
}
