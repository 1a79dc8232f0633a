/*
 * Converts voice-chat room messages between VChatMessage and the shared Message bean in both
 * directions. toMessage builds a fresh Message with chatType 7, derives receive from the current
 * user, and picks contentType from vchatMessageType. fromMessage copies fields back and returns
 * null for null input. The two directions copy different fields: toMessage writes messageTime but
 * not id or timestamp, while fromMessage reads id and timestamp but not messageTime, chatType,
 * contentType or receive.
 */
package com.talvetra.android.router.momo.business.vchat

import com.talvetra.momo.AppSession
import com.talvetra.momo.service.bean.Message
import android.text.TextUtils
import com.talvetra.momo.voicechat.model.VChatMessage

/**
 * 语音聊天消息转换器
 * 用于 VChatMessage <-> Message 相互转换
 */
object VChatMessageConverter {

    /** 将 VChatMessage 转换为 Message */
    @JvmStatic
    fun toMessage(msg: VChatMessage): Message {
        val message = Message()
        message.chatType = 7

        // 基础字段
        message.msgId = msg.msgId
        message.remoteId = msg.remoteId
        // A null content leaves Message's own default in place instead of overwriting it with
        // null.
        if (msg.content != null) {
            message.content = msg.content
        }
        message.messageTime = msg.messageTime

        // 发送方不是当前用户时为接收消息
        message.receive = !TextUtils.equals(message.remoteId, AppSession.getCurrentUser()?.momoid)
        message.status = msg.status

        // 根据消息类型设置 contentType 等字段
        when (msg.vchatMessageType) {
            1 -> {
                message.contentType = 0
            }
            5 -> {
                message.contentType = 6
            }
            6 -> {
                message.contentType = 1
                message.fileSize = msg.fileSize
                message.fileName = msg.fileName
                message.imageType = msg.imageType
                message.isOriginImg = msg.isOriginImg
                message.originImgSize = msg.originImgSize
            }
        }

        // VChat 特定字段
        message.vchatRoomId = msg.vchatRoomId
        message.vchatMessageType = msg.vchatMessageType
        message.vchatMember = msg.vchatMember

        return message
    }

    /** 将 Message 转换为 VChatMessage */
    @JvmStatic
    fun fromMessage(msg: Message?): VChatMessage? {
        if (msg == null) {
            return null
        }

        val vchatMessage = VChatMessage()
        vchatMessage.id = msg.id
        vchatMessage.msgId = msg.msgId
        vchatMessage.remoteId = msg.remoteId
        vchatMessage.content = msg.content
        vchatMessage.timestamp = msg.timestamp
        vchatMessage.status = msg.status
        vchatMessage.fileSize = msg.fileSize
        vchatMessage.fileName = msg.fileName
        vchatMessage.isOriginImg = msg.isOriginImg
        vchatMessage.originImgSize = msg.originImgSize
        vchatMessage.imageType = msg.imageType
        vchatMessage.vchatRoomId = msg.vchatRoomId
        vchatMessage.vchatMessageType = msg.vchatMessageType
        vchatMessage.vchatMember = msg.vchatMember

        return vchatMessage
    }
}
