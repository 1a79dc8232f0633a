/*
 * Turns TextMsg and ImgMsg objects into Message objects. Text messages and images without a photo
 * are built by copying fields onto a new Message. An image with a Photo is built by
 * MessageFactory, its ids, status and times are copied on afterward, and its file data flows back
 * into the ImgMsg.
 */
package com.talvetra.android.router.momo.b

import com.talvetra.momo.message.helper.MessageFactory
import com.talvetra.momo.multpic.entity.Photo
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.universe.im.msg.ImgMsg
import com.talvetra.momo.universe.im.msg.TextMsg
import java.io.File

fun toMessage(msg: ImgMsg, photo: Photo): Message  {
    return buildImageMessage(msg, photo)
}

fun toMessage(msg: TextMsg) : Message {
    return buildTextMessage(msg)
}

/**
 * Besides the fields the text builder copies, this also copies status, file name, file size and
 * original image size. The first constructor argument is 1 here and 0 in the text builder.
 */
fun toMessage(msg: ImgMsg): Message {
    val message = Message(1, false)
    message.setContent(msg.content)
    message.remoteId = msg.remoteId
    message.messageTime = msg.messageTime
    message.localTime = msg.localTime
    message.chatType = msg.chatType
    message.msgId = msg.msgId
    message.selfId = msg.selfId
    message.status= msg.status
    val msgFileSize: Long = msg.fileSize
    message.fileSize = msgFileSize
    message.fileName = msg.fileName
    val msgOriginImageSize: Int = msg.originImgSize
    message.originImgSize = msgOriginImageSize
    return message
}

private fun buildImageMessage(msg: ImgMsg, photo: Photo): Message {
    val photoFile = File(msg.fileName)
    // The factory gets the file from msg.fileName, a User built from remoteId, and the chat type;
    // the remaining fields are set after it returns.
    val message = MessageFactory.getInstance().createImageMessage(photoFile, User(msg.remoteId), "", msg.chatType, photo)
    message.msgId = msg.msgId
    message.status = msg.status
    message.messageTime = msg.messageTime
    message.localTime = msg.localTime
    message.remoteId = msg.remoteId
    message.selfId = msg.selfId
    // These three lines write into the input msg, so the caller's ImgMsg ends up with the file
    // name, size and original image size held by the factory's Message.
    msg.fileName = message.fileName
    msg.fileSize = message.fileSize
    msg.originImgSize = message.originImgSize
    return message
}

private fun buildTextMessage(msg: TextMsg): Message {
    // Unlike the two image builders, this one does not copy status.
    val message = Message(0, false)
    message.setContent(msg.content)
    message.remoteId = msg.remoteId
    message.messageTime = msg.messageTime
    message.localTime = msg.localTime
    message.chatType = msg.chatType
    message.msgId = msg.msgId
    message.selfId = msg.selfId
    return message
}
