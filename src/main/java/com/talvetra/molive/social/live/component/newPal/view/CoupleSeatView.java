package com.talvetra.molive.social.live.component.newPal.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * The couple seat over the pal room's windows: the two lovers' avatars, shown in the window
 * container.
 */
public class CoupleSeatView extends TextView {
    private final ViewGroup container;

    public CoupleSeatView(Context context, ViewGroup container) {
        super(context);
        this.container = container;
    }

    public void setData(DownProtos.MFLoverSeat seat) {
        setText(seat.leftAvatar + " ♥ " + seat.rightAvatar);
    }

    public void show() {
        if (getParent() == null && container != null) {
            container.addView(this);
        }
    }
}
