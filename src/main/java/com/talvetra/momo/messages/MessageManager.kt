package com.talvetra.momo.messages

import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.fundamental.IMJHandler
import com.talvetra.im.IMJPacket
import com.talvetra.momo.AppSession
import com.talvetra.momo.message.helper.MessageFactory
import com.talvetra.momo.messages.task.MessageTask
import com.talvetra.momo.protocol.imjson.packet.MessagePacket
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.sessions.SessionManager
import com.talvetra.momo.service.sessions.SessionService
import info.xudshen.android.appasm.AppAssembler
import java.util.concurrent.Executors

/** The message store's work, on one thread: tasks, read marks, and sending a message again. */
class MessageManager private constructor() {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: MessageTask) {
        executor.execute { task.innerRun() }
    }

    /** The session has no unread messages any more; notify tells the session list. */
    fun markSessionRead(chatType: Int, sessionId: String?, notify: Boolean) {
        AppSession.getApp().getDatabase().execSQL("UPDATE sessions SET unread = 0 WHERE session_id = ?", arrayOf(sessionId.orEmpty()))
        if (notify) AppSession.getApp().dispatchMessage(android.os.Bundle().apply { putString("sessionid", sessionId); putInt("chattype", chatType) }, "action.sessionchanged")
    }

    /** Sends the message again over the IM: sending, then sent or failed, kept each time. */
    fun resendMessage(message: Message) {
        message.status = MessageFactory.STATUS_SENDING
        MessageServiceHelper.getInstance().saveMessage(message)
        send(message)
    }

    /** Sends the message over the IM (to a group, a user or a room) off the caller's thread; it is kept as sent or failed. */
    fun send(message: Message) {
        executor.execute {
            val packet: IMJPacket = MessagePacket(message.msgId)
            packet.setAction(when (message.chatType) { 2 -> "gmsg"; 7 -> "vmsg"; else -> "msg" })
            packet.setTo(when (message.chatType) { 2 -> message.groupId; 7 -> message.vchatRoomId; else -> message.remoteId })
            packet.put("text", message.content)
            message.status = try {
                AppAssembler.getService(IMJHandler::class.java).sendPacket(packet)
                MessageFactory.STATUS_SENT
            } catch (e: Exception) {
                MDLog.printErrStackTrace("MessageManager", e)
                MessageFactory.STATUS_FAILED
            }
            MessageServiceHelper.getInstance().saveMessage(message)
        }
    }

    companion object {
        private val instance = MessageManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
