package com.talvetra.molive.connect.window;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A window of the room's window container (a linked user's seat over the video).
 */
public abstract class AbsWindowView extends FrameLayout {
    public AbsWindowView(Context context) {
        super(context);
    }
}
