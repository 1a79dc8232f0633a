/*
 * Declares one callback receiving an activity's request code, result code and Intent.
 */
package com.talvetra.android.router.momo.business.game

import android.app.Activity
import android.content.Intent

interface ActivityResultListener {

    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)

}
