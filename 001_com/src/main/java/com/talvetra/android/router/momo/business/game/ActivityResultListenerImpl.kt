/*
 * Implements ActivityResultListener with an empty body, so each delivered result is ignored.
 */
package com.talvetra.android.router.momo.business.game

import android.app.Activity
import android.content.Intent

class ActivityResultListenerImpl : ActivityResultListener {
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
