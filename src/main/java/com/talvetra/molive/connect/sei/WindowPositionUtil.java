package com.talvetra.molive.connect.sei;

import com.talvetra.molive.connect.bean.WindowRatioPosition;

/**
 * Where the host's own window sits in an audio friends room: centred in the row above the guests'
 * grid (SeiBuilder.getGridWindowPosition), with a grid cell's size.
 */
public class WindowPositionUtil {
    public static WindowRatioPosition getAnchorWindowPosition() {
        return new WindowRatioPosition(0.375f, 0.2157f - 0.14f, 0.25f, 0.14f);
    }
}
