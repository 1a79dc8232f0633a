/*
 * Defines how a share dialog registers a result receiver, forwards activity results, and
 * unregisters the receiver it was given.
 */
package com.talvetra.android.router.fundamental

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvetra.momo.mk.dialog.MkDialog

interface ShareDialogBridge {

    fun registerCallbackReceiver(
        mkDialog: MkDialog,
        block: (requestCode: Int, resultCode: Int, intent: Intent) -> Unit
    ): BroadcastReceiver

    fun handleActivityResult(activity: Activity?, resultCode: Int, requestCode: Int, data: Intent?)

    fun unregisterCallbackReceiver(context: Context?, receiver: BroadcastReceiver?)
}
