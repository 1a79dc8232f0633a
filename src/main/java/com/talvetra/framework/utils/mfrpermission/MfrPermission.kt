package com.talvetra.framework.utils.mfrpermission

import android.Manifest

/** The permissions the app asks for by feature. */
enum class MfrPermission(val permission: String) {
    Microphone(Manifest.permission.RECORD_AUDIO)
}
