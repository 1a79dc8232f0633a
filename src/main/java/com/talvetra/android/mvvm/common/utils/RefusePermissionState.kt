package com.talvetra.android.mvvm.common.utils

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the user refused the phone permission during login (process-wide). */
object RefusePermissionState {
    val refused = AtomicBoolean(false)
}
