/*
 * Holds process-wide login session state (activity, registration info, token, location,
 * quick-login flag) that any caller may read or overwrite directly.
 */
package com.talvetra.android.mvvm.common.utils

import android.app.Activity
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import java.lang.ref.WeakReference

object LoginStateHolder {

    /**
     * Weak so holding it never keeps the activity alive.
     */
    var activityRef: WeakReference<Activity>? = null

    var registerInfo: ThirdRegisterModel? = null
        set(value) {
            field = value
        }

    var loginToken: String? = null
        set(value) {
            field = value
        }

    var latitude: Double? = null
        set(value) {
            field = value
        }

    var longitude: Double? = null
        set(value) {
            field = value
        }

    var quickLoginActive: Boolean = false
}
