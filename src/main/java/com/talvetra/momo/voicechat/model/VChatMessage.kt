package com.talvetra.momo.voicechat.model

import java.util.Date

/** A message of a voice-chat room, as the room's screens see it. vchatMessageType: 1 text, 5 emote, 6 image. */
class VChatMessage {
    var id: Int = 0
    var msgId: String? = null
    var remoteId: String? = null
    var content: String? = null
    var messageTime: Long = 0
    var timestamp: Date? = null
    var status: Int = 0
    var fileSize: Long = 0
    var fileName: String? = null
    var isOriginImg: Boolean = false
    var originImgSize: Int = 0
    var imageType: Int = 0
    var vchatRoomId: String? = null
    var vchatMessageType: Int = 0
    var vchatMember: String? = null
}
