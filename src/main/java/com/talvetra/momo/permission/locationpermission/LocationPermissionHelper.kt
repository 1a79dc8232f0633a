package com.talvetra.momo.permission.locationpermission

import android.Manifest
import com.cosmos.mdlog.MDLog
import com.talvetra.momo.AppSession

/** Asks for the location permission on the screen on top; where says which feature asks. */
object LocationPermissionHelper {
    const val REQUEST_CODE = 1001

    @JvmStatic
    fun request(where: String?) {
        val activity = AppSession.getTopActivity() ?: return
        MDLog.i("LocationPermission", "requested by $where")
        activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE)
    }
}
