/*
 * Declares three game hooks: an index callback, activity init and event listener.
 */
package com.talvetra.android.router.momo.business.game

import android.app.Activity

interface GameCallback {

    fun javaCallback2(index: Int)

    fun init2(activity: Activity)

    fun callEventListener(event: String?)
}
