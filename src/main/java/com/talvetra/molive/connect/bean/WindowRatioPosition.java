/*
 * Holds four frame ratios that are set once in the constructor and never change. The constructor
 * takes them as given, with no range check, so values outside 0 to 1 pass through.
 */
package com.talvetra.molive.connect.bean;

/**
 * A window's place as ratios of the frame: left, top, width and height.
 */
public class WindowRatioPosition {
    private final float xRatio;
    private final float yRatio;
    private final float wRatio;
    private final float hRatio;

    public WindowRatioPosition(float xRatio, float yRatio, float wRatio, float hRatio) {
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.wRatio = wRatio;
        this.hRatio = hRatio;
    }

    public float getxRatio() {
        return xRatio;
    }

    public float getyRatio() {
        return yRatio;
    }

    public float getwRatio() {
        return wRatio;
    }

    public float gethRatio() {
        return hRatio;
    }
}
