package com.talvetra.momo

import android.app.Activity
import com.talvetra.framework.storage.kv.KV

/**
 * The running session: the activity on top, the open message page, the current user's state.
 */
object AppSession {
    const val KEY_VIP = "key_current_user_vip"

    /** The open chat page, if any; opening another chat page finishes it. */
    @JvmStatic
    var currentMessageActivity: Activity? = null

    /** The running app's services. */
    @JvmStatic
    fun getApp(): MomoApplication = MomoApplication

    @JvmStatic
    fun getTopActivity(): Activity? = AppLifecycle.lifecycleStack.lastOrNull()

    /** Whether the current user is VIP, as the server last told (KV); false until told. */
    @JvmStatic
    fun isVip(): Boolean = KV.getBoolean(KEY_VIP, false)
}
