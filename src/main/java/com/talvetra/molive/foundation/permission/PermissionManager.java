package com.talvetra.molive.foundation.permission;

import android.app.Activity;

import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.molive.sdk.R;

import java.util.List;

/**
 * Asks the user for permissions on behalf of a screen; the listener hears at once when nothing
 * is missing, else the system asks the user.
 */
public class PermissionManager {
    private final Activity activity;
    private final PermissionListener listener;

    public PermissionManager(Activity activity) {
        this(activity, null);
    }

    public PermissionManager(Activity activity, PermissionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void requestPermissions(int requestCode, String[] permissions) {
        List<String> missing = LocalMusicFinder.getInstance().queryMusicFiles(activity, permissions);
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted(requestCode);
            }
            return;
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** Asks for the storage permission, telling the user why. */
    public void requestPermissions(String tips) {
        Toaster.show(tips);
        requestPermissions(PermissionUtil.getRequestCode(), new String[]{LocalMusicFinder.PERMISSION_STORAGE});
    }

    public void showPermissionDenied(int requestCode, boolean finishActivity) {
        Toaster.showById(R.string.hani_permission_denied);
        if (finishActivity) {
            activity.finish();
        }
    }
}
