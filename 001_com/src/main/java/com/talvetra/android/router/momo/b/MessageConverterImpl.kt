/*
 * Checks that an incoming Parcelable is a TextMsg or an ImgMsg and maps it to a Message using
 * MessageMapper. It then saves the Message through the IMJHandler service from AppAssembler and
 * returns the same input object. A wrong type is logged, nothing is saved and the result is null.
 */
package com.talvetra.android.router.momo.b

import android.os.Parcelable
import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.fundamental.IMJHandler
import com.talvetra.momo.multpic.entity.Photo
import com.talvetra.momo.universe.im.msg.ImgMsg
import com.talvetra.momo.universe.im.msg.TextMsg

public class MessageConverterImpl : MessageConverter {

    /**
     * Returns the input itself, not a new object, so a non-null result only means the message was
     * mapped and handed to saveMessage.
     */
    override fun convertMessage(textMsg: Parcelable): Parcelable? {
        if (textMsg !is TextMsg) {
            MDLog.d("lc_uni_msg", "消息类型错误,不是TextMsg---> $textMsg")
            return null
        }
        val message = toMessage(textMsg)
        val imjHandler = info.xudshen.android.appasm.AppAssembler.getService(IMJHandler::class.java)
        imjHandler.saveMessage(message)
        return textMsg
    }

    /**
     * Without a photo, the plain field copy is used. With a Photo, the factory-built path is used,
     * and it also writes the file name, file size and original image size back into imgMsg before
     * imgMsg is returned.
     */
    override fun convertMessage(imgMsg: Parcelable, photo: Parcelable?): Parcelable? {
        if (imgMsg !is ImgMsg) {
            MDLog.d("lc_uni_msg", "消息类型错误,不是ImgMsg---> $imgMsg")
            return null
        }
        if (null == photo) {
            val message = toMessage(imgMsg)
            val imjHandler = info.xudshen.android.appasm.AppAssembler.getService(IMJHandler::class.java)
            imjHandler.saveMessage(message)
            return imgMsg
        }
        if (photo !is Photo) {
            MDLog.d("lc_uni_msg", "消息类型错误,不是ImgMsg---> $imgMsg")
            return null
        }
        val message = toMessage(imgMsg, photo)
        val imjHandler = info.xudshen.android.appasm.AppAssembler.getService(IMJHandler::class.java)
        imjHandler.saveMessage(message)
        return imgMsg
    }
}
