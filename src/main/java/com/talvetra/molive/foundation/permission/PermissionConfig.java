package com.talvetra.molive.foundation.permission;

import android.Manifest;

/**
 * The permissions a live room needs.
 */
public class PermissionConfig {
    public static String[] getLivePermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }
}
