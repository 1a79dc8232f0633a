package com.talvetra.momo.service.sessions

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.talvetra.momo.AppSession
import com.talvetra.momo.service.bean.Message

/** The message store: each message as JSON in the app database's messages table, by msgId and chat type. */
class MessageServiceHelper private constructor() {
    private val db: SQLiteDatabase get() = AppSession.getApp().getDatabase()

    fun getMessage(sessionId: String?, msgId: String?, chatType: Int): Message? =
        db.rawQuery("SELECT json FROM messages WHERE msg_id = ? AND chat_type = ?", arrayOf(msgId.orEmpty(), chatType.toString()))
            .use { if (it.moveToFirst()) Message.fromJson(it.getString(0)) else null }

    fun saveMessage(message: Message) {
        db.insertWithOnConflict("messages", null, ContentValues().apply {
            put("msg_id", message.msgId)
            put("chat_type", message.chatType)
            put("remote_id", if (message.chatType == 7) message.vchatRoomId else message.remoteId)
            put("time", message.timestamp?.time ?: message.messageTime)
            put("json", message.toJson())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        private val instance = MessageServiceHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
