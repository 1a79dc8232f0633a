package com.talvetra.momo.protocol.imjson.handler

import com.talvetra.im.IMJPacket
import com.talvetra.im.IMessageHandler
import java.util.concurrent.ConcurrentHashMap

/** Handlers by namespace: a packet goes to the handler of its "ns". */
class IMJMessageHandlerGroup {
    private val handlers = ConcurrentHashMap<String, IMessageHandler>()

    fun addHandler(namespace: String, handler: IMessageHandler) {
        handlers[namespace] = handler
    }

    fun dispatch(packet: IMJPacket): Boolean = handlers[packet.optString("ns")]?.handle(packet) ?: false
}
