package com.talvetra.momo.protocol.imjson.receiver

import android.os.Bundle
import com.talvetra.momo.MomoApplication

/** Hands a push on to the app's screens as the app's own broadcast of the push's action. */
object ReceiverHelper {
    /** A push without an action is dropped. */
    @JvmStatic
    fun dispatchPush(app: MomoApplication, action: String?, target: String?, extra: String?) {
        if (action == null) return
        app.dispatchMessage(Bundle().apply {
            putString("target", target)
            putString("extra", extra)
        }, action)
    }
}
