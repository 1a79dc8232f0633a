package com.talvetra.molive.foundation.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks what reading the phone's music needs.
 */
public class LocalMusicFinder {
    public static final String PERMISSION_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final LocalMusicFinder INSTANCE = new LocalMusicFinder();

    public static LocalMusicFinder getInstance() {
        return INSTANCE;
    }

    /** The given permissions that are not granted yet (empty when the music can be read). */
    public List<String> queryMusicFiles(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
