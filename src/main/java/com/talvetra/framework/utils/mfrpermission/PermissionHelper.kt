package com.talvetra.framework.utils.mfrpermission

import com.talvetra.momo.AppSession

/** Asks for a permission on the screen on top, unless the app holds it already. */
object PermissionHelper {
    const val REQUEST_CODE = 1002

    @JvmStatic
    fun request(permission: MfrPermission) {
        val activity = AppSession.getTopActivity() ?: return
        if (activity.checkSelfPermission(permission.permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(permission.permission), REQUEST_CODE)
        }
    }
}
