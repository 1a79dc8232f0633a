package com.talvetra.molive.social.radio.component.normal.view;

import android.content.Context;

/**
 * The host's own seat in an audio friends room (its volume and mute as a seat's).
 */
public class MultiplayerAnchorView extends AudioMultiplayerBaseWindowView {
    public MultiplayerAnchorView(Context context) {
        super(context);
    }
}
