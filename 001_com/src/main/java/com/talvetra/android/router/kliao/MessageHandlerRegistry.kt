/*
 * Collects IM message handlers by namespace in one map held by the companion object, then copies
 * every entry into an IMJMessageHandlerGroup when installInto runs. All registry instances write
 * to that same map, so handlers must be registered before installInto is called to reach the
 * group.
 */
package com.talvetra.android.router.kliao

import com.talvetra.im.IMessageHandler
import com.talvetra.momo.protocol.imjson.handler.IMJMessageHandlerGroup

internal class MessageHandlerRegistry : MessageHandlerRegistrar {

    companion object HandlerGroupInstaller {
        /**
         * Created by mutableMapOf, so installInto visits entries in their first insertion order.
         */
        private val handlers = mutableMapOf<String, IMessageHandler>()

        fun installInto(handlerGroup: IMJMessageHandlerGroup) {
            for (handler in handlers) {
                handlerGroup.addHandler(handler.key, handler.value)
            }
        }
    }

    override fun register(namespace: String, handler: IMessageHandler) {
        // Registering a namespace again replaces the earlier handler, so installInto adds only the
        // last one.
        handlers += namespace to handler
    }
}
