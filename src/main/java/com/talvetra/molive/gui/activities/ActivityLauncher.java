package com.talvetra.molive.gui.activities;

import android.content.Context;

import com.talvetra.molive.gui.activities.live.soundeffect.activity.MusicPickerActivity;

/**
 * Opens the live module's screens.
 */
public class ActivityLauncher {
    /** type: MusicPickerActivity.LOCAL_PICKER or NET_PICKER. */
    public static void launchMusicPicker(Context context, int type) {
        MusicPickerActivity.startActivity(context, type);
    }
}
