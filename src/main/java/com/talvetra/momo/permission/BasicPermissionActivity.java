package com.talvetra.momo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvetra.framework.base.BaseActivity;
import com.talvetra.mmutil.toast.Toaster;

/** A screen that asks for the permissions its pages need, by type (0 phone, 1 location, 2 storage, 3 camera). */
public abstract class BasicPermissionActivity extends BaseActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** True when the permission of that type is granted; else it is asked for (rationale shown first, when given). */
    public static boolean checkPermission(Activity activity, int type, String rationale, int requestCode) {
        String permission = PERMISSIONS[type];
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (rationale != null) {
            Toaster.show(rationale);
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
