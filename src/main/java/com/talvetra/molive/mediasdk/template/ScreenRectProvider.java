package com.talvetra.molive.mediasdk.template;

import android.graphics.Rect;

/**
 * The part of the screen a room's template lays its media out in.
 */
public interface ScreenRectProvider {
    Rect fitRect(Rect rect);

    int getScreenWidth();

    int getScreenHeight();
}
