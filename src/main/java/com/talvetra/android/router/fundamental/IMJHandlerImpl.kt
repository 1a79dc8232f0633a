package com.talvetra.android.router.fundamental

import android.content.Context
import android.os.Bundle
import com.talvetra.android.router.kliao.MessageHandlerRegistry
import com.talvetra.commonim.ChannelListener
import com.talvetra.commonim.ServerAddress
import com.talvetra.commonim.conn.IMJConnector
import com.talvetra.commonim.packet.Packet
import com.talvetra.im.IMJPacket
import com.talvetra.im.IMessageHandler
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.protocol.imjson.handler.IMJMessageHandler
import com.talvetra.momo.protocol.imjson.handler.IMJMessageHandlerGroup
import com.talvetra.momo.protocol.imjson.taskx.ITransportTask
import com.talvetra.momo.service.bean.IMUser
import com.talvetra.momo.service.bean.IMessage
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.sessions.SessionManager
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM: one connection (IMJConnector) to the IM server named by the setting talvetra.im.address
 * (host:port), signed in with the current account's session. Packets that come in go to the
 * handlers registered for their action (made by their factories), then to the handlers of their
 * namespace (MessageHandlerRegistry's, installed at start). Messages are kept in the message store.
 */
class IMJHandlerImpl : IMJHandler {
    private var context: Context? = null
    @Volatile private var connector: IMJConnector? = null
    @Volatile private var enabled = true
    private val registrations = ConcurrentHashMap<String, MutableList<(IMJMessageHandler.HandlerContext) -> IMessageHandler?>>()
    private val group = IMJMessageHandlerGroup()

    override fun init(app: Context) {
        context = app
    }

    /** Connects and signs in (on the caller's thread); nothing happens when switched off, and it fails when no address is set. */
    override fun start() {
        MessageHandlerRegistry.installInto(group)
        val address = System.getProperty(ADDRESS_PROPERTY) ?: throw IllegalStateException("no IM address is set")
        if (!enabled || connector != null) return
        val host = ServerAddress().apply {
            parseAddress(address)
            token = AccountManager.getInstance().currentUser?.session
            timeout = 5000
        }
        connector = IMJConnector(host).apply {
            addListener(object : ChannelListener {
                override fun onError(state: Int, msg: String?, throwable: Throwable?) {}
                override fun onPacket(packet: Packet) = receivePacket(IMJPacket.from(packet))
                override fun onStatus(state: Int) {}
            })
            connect()
        }
    }

    /** Disconnects; the send queues' workers of this connection stop too. */
    override fun stop() {
        connector?.dispatcher?.stop()
        connector?.disconnect(0)
        connector = null
    }

    override fun release() {
        stop()
        clearHandlers()
    }

    /** Nothing in this part reads the lt rules, the handlers' tags or who is online, so they are not kept. */
    override fun setLtRules(rules: List<IMJHandler.ManualLt>) {}

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        if (!isEnabled) stop()
    }

    override fun registerHandler(msg: String, factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?) =
        registerHandlerWithTags(msg, emptySet(), factory)

    override fun registerHandlerWithTags(msg: String, tags: Set<String>, factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?) {
        registrations.getOrPut(msg) { CopyOnWriteArrayList() } += factory
    }

    override fun registerHandlers(factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?, vararg msgs: String) =
        msgs.forEach { registerHandler(it, factory) }

    override fun unregisterHandler(msg: String, factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?) {
        registrations[msg]?.removeAll { it == factory }
    }

    override fun unregisterHandlers(factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?, vararg msgs: String) =
        msgs.forEach { unregisterHandler(it, factory) }

    override fun clearHandlers() = registrations.clear()

    override fun updateUserStates(hasOnlineUser: Boolean, user: HashMap<String, Long>) {}

    override fun setUserOnline(isOnline: Boolean, user: IMUser) {}

    override fun sendPacket(packet: IMJPacket): IMJPacket? = sendPacketWithOptions(packet, 1, false)

    override fun sendPacketWithRetry(packet: IMJPacket, retry: Int): IMJPacket? = sendPacketWithOptions(packet, retry, false)

    /** Sends and waits for the reply, resending up to retry times; with fallback a failure answers null instead of throwing. */
    override fun sendPacketWithOptions(packet: IMJPacket, retry: Int, fallback: Boolean): IMJPacket? {
        packet.setResendCount(maxOf(1, retry))
        return try {
            val conn = connector ?: throw IllegalStateException("the IM is not connected")
            packet.send(conn)?.let { IMJPacket.from(it) }
        } catch (e: Exception) {
            if (fallback) null else throw e
        }
    }

    override fun sendPacketSync(packet: IMJPacket, timeoutSeconds: Int): IMJPacket? {
        packet.setResendInterval(timeoutSeconds)
        return sendPacket(packet)
    }

    override fun addTask(task: ITransportTask) = TaskExecutor.execute(2, task)

    override fun receivePacket(packet: IMJPacket) {
        val handlerContext = IMJMessageHandler.HandlerContext(this, context ?: AppContext.getContext())
        val taken = registrations[packet.optString("_")].orEmpty().any { it(handlerContext)?.handle(packet) == true }
        if (!taken) group.dispatch(packet)
    }

    /** Keeps the message and moves its session to the top (one more unread when it came in). */
    override fun saveMessage(message: IMessage) {
        val msg = message as Message
        MessageServiceHelper.getInstance().saveMessage(msg)
        SessionManager.getInstance().update(msg)
    }

    /** A push carries a packet (extra "packet", its JSON); it is taken as if it came over the connection. */
    override fun onPushReceived(message: Bundle, from: String) {
        val json = message.getString("packet") ?: return
        receivePacket(IMJPacket.from(com.talvetra.commonim.packet.ResponsePacket(json)))
    }

    companion object {
        const val ADDRESS_PROPERTY = "talvetra.im.address"
    }
}
