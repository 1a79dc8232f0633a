package com.talvetra.momo.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * The app's own broadcasts: receivers registered for actions, and intents sent to them.
 */
object BroadcastHelper {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        registerReceiver(context, receiver, filter)
    }

    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /** Does nothing for a null context or receiver, or a receiver that is not registered. */
    @JvmStatic
    fun unregisterReceiver(context: Context?, receiver: BroadcastReceiver?) {
        if (context == null || receiver == null) return
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
        }
    }

    /** Does nothing for a null context. */
    @JvmStatic
    fun sendBroadcast(context: Context?, intent: Intent) {
        context?.sendBroadcast(intent.setPackage(context.packageName))
    }
}
