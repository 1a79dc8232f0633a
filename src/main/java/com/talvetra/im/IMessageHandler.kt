package com.talvetra.im

/** Handles a packet that came in; answers whether it took it. */
interface IMessageHandler {
    fun handle(packet: IMJPacket): Boolean
}
