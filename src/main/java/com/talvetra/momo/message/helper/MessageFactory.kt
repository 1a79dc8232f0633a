package com.talvetra.momo.message.helper

import com.talvetra.momo.AppSession
import com.talvetra.momo.multpic.entity.Photo
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.util.MediaFileUtil
import java.io.File
import java.util.Date
import java.util.UUID

/** Makes the signed-in user's new messages: a new id, now as their time, sending. */
class MessageFactory private constructor() {
    /** A text message: type 1 to a group (the group the user stands for, chat type 2), type 2 to the user remoteId (chat type 1). */
    fun createMessage(content: String?, user: User, remoteId: String?, type: Int): Message = base(0, if (type == 1) 2 else 1, user, remoteId).apply {
        setContent(content.orEmpty())
    }

    /** An image message: the picture is kept among the media files; its size and the original's (when sent as original) are set. */
    fun createImageMessage(file: File, user: User, content: String, chatType: Int, photo: Photo): Message = base(1, chatType, user, user.momoid).apply {
        setContent(content)
        val stored = MediaFileUtil.storeFile(file, null, 1, true, 0, remoteId)
        fileName = stored?.name ?: file.name
        fileSize = file.length()
        isOriginImg = photo.isOriginal
        originImgSize = if (photo.isOriginal) file.length().toInt() else 0
    }

    private fun base(contentType: Int, chatType: Int, user: User, remoteId: String?) = Message(contentType, false).apply {
        msgId = UUID.randomUUID().toString()
        this.chatType = chatType
        selfId = AppSession.getMomoId()
        if (chatType == 2) groupId = user.momoid else this.remoteId = remoteId
        timestamp = Date()
        messageTime = timestamp.time
        localTime = messageTime
        status = STATUS_SENDING
    }

    companion object {
        const val STATUS_SENDING = 1
        const val STATUS_SENT = 2
        const val STATUS_FAILED = 3
        private val instance = MessageFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
