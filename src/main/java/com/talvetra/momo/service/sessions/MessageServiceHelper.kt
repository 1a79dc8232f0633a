/*
 * Reads and writes IM messages as rows keyed by msg_id and chat_type, keeping remote_id and time
 * as columns for per-chat listing. saveMessage overwrites on conflict. The companion maps
 * voice-chat room ids to session ids and back.
 */
package com.talvetra.momo.service.sessions

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.talvetra.momo.AppSession
import com.talvetra.momo.service.bean.Message

/** The message store: each message as JSON in the app database's messages table, by msgId and chat type. */
class MessageServiceHelper private constructor() {
    /**
     * Fetched from the app on each use rather than held.
     */
    private val db: SQLiteDatabase get() = AppSession.getApp().getDatabase()

    /**
     * Looks up the row by msgId and chatType alone, querying a null msgId as an empty string. Only
     * the first match is read.
     */
    fun getMessage(sessionId: String?, msgId: String?, chatType: Int): Message? =
        db.rawQuery("SELECT json FROM messages WHERE msg_id = ? AND chat_type = ?", arrayOf(msgId.orEmpty(), chatType.toString()))
            .use { if (it.moveToFirst()) Message.fromJson(it.getString(0)) else null }

    fun saveMessage(message: Message) {
        db.insertWithOnConflict("messages", null, ContentValues().apply {
            put("msg_id", message.msgId)
            put("chat_type", message.chatType)
            // Voice-chat room messages (chat type 7) are filed under the room id, so
            // findMessages(7, roomId) returns them.
            put("remote_id", if (message.chatType == 7) message.vchatRoomId else message.remoteId)
            // This is the sort key: the timestamp in ms when set, otherwise messageTime.
            put("time", message.timestamp?.time ?: message.messageTime)
            put("json", message.toJson())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Removes the message; notify tells the session list. */
    fun deleteMessage(message: Message, notify: Boolean) {
        db.delete("messages", "msg_id = ? AND chat_type = ?", arrayOf(message.msgId.orEmpty(), message.chatType.toString()))
        if (notify) AppSession.getApp().dispatchMessage(android.os.Bundle().apply { putString("msgid", message.msgId) }, "action.sessionchanged")
    }

    /** The messages of one chat (a user, a group's or a room's id), oldest first. */
    fun findMessages(chatType: Int, remoteId: String?): List<Message> =
        db.rawQuery("SELECT json FROM messages WHERE chat_type = ? AND remote_id = ? ORDER BY time", arrayOf(chatType.toString(), remoteId.orEmpty()))
            .use { c -> generateSequence { if (c.moveToNext()) Message.fromJson(c.getString(0)) else null }.toList() }

    companion object {
        private const val VCHAT_SESSION_PREFIX = "vchat_"
        private val instance = MessageServiceHelper()

        @JvmStatic
        fun getInstance() = instance

        /**
         * For example, vid "123" gives "vchat_123", and a null vid gives "vchat_".
         */
        @JvmStatic
        fun getSessionIdOfVChatSuperRoom(vid: String?) = VCHAT_SESSION_PREFIX + vid.orEmpty()

        /**
         * This is the inverse of the mapping above: an id without the prefix comes back unchanged,
         * and null gives an empty string.
         */
        @JvmStatic
        fun getVidOfSession(sessionId: String?) = sessionId.orEmpty().removePrefix(VCHAT_SESSION_PREFIX)
    }
}
