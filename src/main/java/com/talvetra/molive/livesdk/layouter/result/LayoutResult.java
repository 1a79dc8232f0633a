/*
 * Pairs a user's momoId with the screen rect their window takes after one layout step.
 */
package com.talvetra.molive.livesdk.layouter.result;

import android.graphics.Rect;

/**
 * Where a laid-out user's window goes.
 */
public class LayoutResult {
    public final String momoId;
    public final Rect rect;

    public LayoutResult(String momoId, Rect rect) {
        this.momoId = momoId;
        this.rect = rect;
    }
}
