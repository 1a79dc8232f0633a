/*
 * Adapts a Kotlin lambda to JsonDataCallback, passing each received data string, null included,
 * straight to it.
 */
package com.talvetra.molive.social.live.component.ftPalV2.link

import com.talvetra.molive.media.player.PlayerCallbacks.JsonDataCallback

internal class FunctionCallback(private val block: (String?) -> Any?) : JsonDataCallback {
    override fun onCallback(data: String?) {
        block.invoke(data)
    }
}
