package com.talvetra.im

import com.talvetra.commonim.packet.Packet
import com.talvetra.commonim.packet.SyncRequestPacket
import java.util.UUID

/** A packet of the IM (JSON), sent as a request whose reply comes back under the same id. */
open class IMJPacket(id: String = UUID.randomUUID().toString()) : SyncRequestPacket(id) {
    fun setTo(to: String?) {
        put("to", to)
    }

    companion object {
        /** The packet with the fields of one that came in. */
        @JvmStatic
        fun from(packet: Packet): IMJPacket = IMJPacket(packet.optString("id")).apply {
            packet.keys().forEach { put(it, packet.get(it)) }
        }
    }
}
