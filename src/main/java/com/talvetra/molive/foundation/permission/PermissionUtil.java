package com.talvetra.molive.foundation.permission;

/**
 * The request code of the live module's permission requests.
 */
public class PermissionUtil {
    public static int getRequestCode() {
        return 10012;
    }
}
