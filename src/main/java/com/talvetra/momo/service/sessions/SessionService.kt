package com.talvetra.momo.service.sessions

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.talvetra.android.router.momo.a.UserBrief
import com.talvetra.android.router.momo.business.session.SessionRepositoryImpl
import com.talvetra.momo.AppSession
import com.talvetra.momo.maintab.session2.domain.model.SessionModel
import com.talvetra.momo.maintab.session2.domain.model.type.MatchSessionModel
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.bean.Session
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.user.UserService
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The session store (the app database's sessions table): one row a session, by type (chat, greet,
 * group, match, voice-chat room), newest order first; each session's last message is in the
 * message store. The users the sessions are with are kept in memory on top of the user store.
 */
class SessionService private constructor() {
    private val db: SQLiteDatabase get() = AppSession.getApp().getDatabase()

    /** The match sessions older than orderId (all when it is 0 or less), newest first. */
    fun getMatchSession(orderId: Long, limit: Int): List<SessionModel?> = query(TYPE_MATCH, orderId, limit).map { toModel(it) }

    /** The greeting sessions older than orderId, newest first. */
    fun getHiSession(orderId: Long, limit: Int): List<Session> = query(TYPE_HI, orderId, limit)

    fun deleteSession(sessionId: String?) {
        db.delete("sessions", "session_id = ?", arrayOf(sessionId.orEmpty()))
    }

    fun getSession(sessionId: String): Session? =
        db.rawQuery("SELECT * FROM sessions WHERE session_id = ?", arrayOf(sessionId)).use { if (it.moveToFirst()) read(it) else null }

    fun getAllSessions(): List<Session> = db.rawQuery("SELECT * FROM sessions", null).use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }

    /** Creates the session or moves it to the top, with the message as its last one. */
    fun saveSession(sessionId: String, type: Int, remoteId: String?, lastMessage: Message?, unreadAdded: Int = 0) {
        val old = getSession(sessionId)
        db.insertWithOnConflict("sessions", null, ContentValues().apply {
            put("session_id", sessionId)
            put("type", type)
            put("remote_id", remoteId)
            put("remark", old?.remark)
            put("order_id", System.currentTimeMillis())
            put("fetch_time", lastMessage?.timestamp?.time ?: old?.fetchTime?.time ?: System.currentTimeMillis())
            put("last_msg_id", lastMessage?.msgId ?: old?.lastMessage?.msgId)
            put("unread", (old?.unread ?: 0) + unreadAdded)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** A group as its session shows it; null when there is no session with the group. */
    fun getGroupSession(gid: String?): Group? = getSession(SessionManager.getGroupSessionId(gid))?.let { Group(gid.orEmpty(), it.remark, it.unread) }

    /** A group as its session knows it; as a UserBrief it has its name and no avatar or sign. */
    class Group(val gid: String, groupName: String?, val unread: Int) : UserBrief {
        override val name: String = groupName.orEmpty()
        override val loadImageId: String = ""
        override val sign: String = ""
        fun toSimpleJson(): String = org.json.JSONObject().put("gid", gid).put("name", name).put("unread", unread).toString()
    }

    private fun query(type: Int, orderId: Long, limit: Int): List<Session> {
        val before = if (orderId > 0) orderId else Long.MAX_VALUE
        return db.rawQuery("SELECT * FROM sessions WHERE type = ? AND order_id < ? ORDER BY order_id DESC LIMIT ?", arrayOf(type.toString(), before.toString(), limit.toString()))
            .use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }
    }

    private fun read(c: Cursor) = Session(
        c.getString(c.getColumnIndexOrThrow("session_id")),
        c.getString(c.getColumnIndexOrThrow("last_msg_id"))?.let {
            MessageServiceHelper.getInstance().getMessage(null, it, mapSessionType(c.getInt(c.getColumnIndexOrThrow("type"))))
        }
    ).apply {
        type = c.getInt(c.getColumnIndexOrThrow("type"))
        remark = c.getString(c.getColumnIndexOrThrow("remark"))
        orderId = c.getLong(c.getColumnIndexOrThrow("order_id"))
        fetchTime = Date(c.getLong(c.getColumnIndexOrThrow("fetch_time")))
        unread = c.getInt(c.getColumnIndexOrThrow("unread"))
        user = findUser(c.getString(c.getColumnIndexOrThrow("remote_id")))
    }

    private fun toModel(session: Session) = MatchSessionModel(
        session.sessionId,
        SessionModel.BaseInfo(session.remark, session.orderId, session.lastMessage?.timestamp?.time ?: session.fetchTime.time, session.type),
        session.lastMessage?.content
    )

    companion object {
        const val TYPE_CHAT = 0
        const val TYPE_HI = 1
        const val TYPE_GROUP = 2
        const val TYPE_VCHAT_SUPER_ROOM = 22
        const val TYPE_MATCH = 27
        private val instance = SessionService()
        private val users = ConcurrentHashMap<String, User>()

        @JvmStatic
        fun getInstance() = instance

        /** The chat type of a session type's messages: 2 group, 7 voice-chat room, else 1 (a user). */
        @JvmStatic
        fun mapSessionType(type: Int): Int = when (type) {
            TYPE_GROUP -> 2
            TYPE_VCHAT_SUPER_ROOM -> 7
            else -> 1
        }

        @JvmStatic
        fun findUser(momoid: String?): User? = momoid?.let { users[it] ?: UserService.getInstance().get(it) }

        @JvmStatic
        fun getGroup(gid: String?): Group? = instance.getGroupSession(gid)

        @JvmStatic
        fun putUser(momoid: String?, user: User) {
            momoid?.let { users[it] = user }
        }

        /**
         * Keeps the user of a match whose session was not yet made (the match's failure path): the
         * user is stored, the match session made if missing, and the session list's callback told.
         */
        @JvmStatic
        fun insertUser(sessionId: String, user: User) {
            UserService.getInstance().saveUserSimple(user)
            putUser(sessionId, user)
            if (instance.getSession(sessionId) == null) instance.saveSession(sessionId, TYPE_MATCH, sessionId, null)
            val factory = SessionRepositoryImpl.FACTORY
            val session = factory.toSessionItem(instance.toModel(instance.getSession(sessionId)!!))
            if (session != null) factory.getCallback()?.onSession(session)
        }
    }
}
