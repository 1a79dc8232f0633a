package com.talvetra.momo.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Marks parts of a text in the highlight colour. */
public final class TextHighlightUtil {
    private static final int HIGHLIGHT = Color.parseColor("#3BB3FA");

    private TextHighlightUtil() {
    }

    /** Each non-empty part is coloured where it first occurs in text; parts not found are skipped. */
    public static CharSequence highlight(String text, String[] parts) {
        SpannableString spannable = new SpannableString(text);
        for (String part : parts) {
            int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
