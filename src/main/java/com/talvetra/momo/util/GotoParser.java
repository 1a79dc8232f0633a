/*
 * Splits a goto string into text, action and optional params, after removing one pair of outer
 * brackets.
 */
package com.talvetra.momo.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/** Reads a goto string: "[text|goto_key|params]", or a bare "goto_key". */
public final class GotoParser {
    private final String text;
    private final String action;
    private final String params;

    private GotoParser(String text, String action, String params) {
        this.text = text;
        this.action = action;
        this.params = params;
    }

    @Nullable
    public static GotoParser parse(@Nullable String goto_) {
        if (TextUtils.isEmpty(goto_)) {
            return null;
        }
        String s = goto_.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        // Limit 3 keeps later bars in params: "[Open|go_x|a|b]" gives text Open, action go_x,
        // params a|b.
        String[] parts = s.split("\\|", 3);
        // A bare "go_x" becomes the action, with empty text and null params.
        if (parts.length == 1) {
            return new GotoParser("", parts[0], null);
        }
        // An empty action, as in "[a||b]", yields null.
        return TextUtils.isEmpty(parts[1]) ? null : new GotoParser(parts[0], parts[1], parts.length > 2 ? parts[2] : null);
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    @Nullable
    public String getParams() {
        return params;
    }
}
