package com.talvetra.molive.media.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the live player SDK: the controls view a player shows over the video.
 */
public class PhoneLivePlayerController extends FrameLayout {
    public boolean released;

    public PhoneLivePlayerController(Context context) {
        super(context);
    }

    public void reset() {
        released = false;
    }

    public void release() {
        released = true;
    }
}
