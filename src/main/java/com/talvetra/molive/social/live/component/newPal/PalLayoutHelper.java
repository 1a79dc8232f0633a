package com.talvetra.molive.social.live.component.newPal;

import com.talvetra.molive.connect.bean.WindowRatioPosition;

/**
 * Where the pal room's seven seats lie on the video: the host's seat (0) centred on top, the six
 * guests' seats below it in three rows of two.
 */
public class PalLayoutHelper {
    private static final float TOP = 0.08f;
    private static final float HEIGHT = 0.22f;

    public static WindowRatioPosition getWindowPosition(int position) {
        if (position <= 0) {
            return new WindowRatioPosition(0.25f, TOP, 0.5f, HEIGHT);
        }
        int guest = position - 1;
        return new WindowRatioPosition((guest % 2) * 0.5f, TOP + HEIGHT * (1 + guest / 2), 0.5f, HEIGHT);
    }
}
