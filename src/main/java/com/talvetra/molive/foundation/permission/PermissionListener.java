package com.talvetra.molive.foundation.permission;

/**
 * Hears the outcome of a PermissionManager request, by its request code.
 */
public interface PermissionListener {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
