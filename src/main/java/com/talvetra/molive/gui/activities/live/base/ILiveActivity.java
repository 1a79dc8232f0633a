package com.talvetra.molive.gui.activities.live.base;

import android.app.Activity;
import android.app.Dialog;

import com.talvetra.molive.foundation.permission.PermissionManager;

/**
 * The live room screen as its controllers and components see it.
 */
public interface ILiveActivity {
    /** The kind of room, which picks the room's controller. */
    enum LiveMode {
        FTVideoPal, CloudGame, Radio
    }

    Activity getNomalActivity();

    LiveData getLiveData();

    void showDialog(Dialog dialog);

    PermissionManager getPermissionManager();
}
