package com.talvetra.molive.gui.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.talvetra.molive.foundation.lifecycle.LifeHolder;
import com.talvetra.molive.sdk.R;

/**
 * The room's link dialog, opened from the link wait window: the host side manages the link
 * queue, a viewer applies to link.
 */
public class LinkDialog extends AlertDialog {
    public LinkDialog(Context context, LifeHolder holder, String roomId, String showId) {
        super(context);
    }

    /** The room's mode (full-time or not), whether this is the host side and whether the user is a host. */
    public void setup(boolean fullTime, boolean hostSide, boolean isHost) {
        setTitle(hostSide || isHost ? R.string.hani_connect_dialog_title_host : R.string.hani_connect_dialog_title_apply);
    }
}
