package com.talvetra.momo.protocol.imjson.packet

import com.talvetra.im.IMJPacket

/** The packet of a chat message, under the message's id. */
class MessagePacket(msgId: String) : IMJPacket(msgId)
