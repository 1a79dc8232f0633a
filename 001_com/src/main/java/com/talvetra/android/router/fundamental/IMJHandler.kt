/*
 * Declares the contract for an IM JSON messaging component. It covers lifecycle (init with a
 * Context, start, stop, release), handler registration by message name, lt rules, user online
 * state, and packet sending, receiving and saving. Handlers are registered as factories that take
 * an IMJMessageHandler.HandlerContext and may return null. All four send methods may throw
 * Exception and return a nullable IMJPacket.
 */
package com.talvetra.android.router.fundamental

import android.content.Context
import android.os.Bundle
import com.talvetra.im.IMJPacket
import com.talvetra.im.IMessageHandler
import com.talvetra.momo.protocol.imjson.handler.IMJMessageHandler
import com.talvetra.momo.protocol.imjson.taskx.ITransportTask
import com.talvetra.momo.service.bean.IMUser
import com.talvetra.momo.service.bean.IMessage
import java.util.HashMap

interface IMJHandler {

    fun init(app: Context)

    fun start()

    fun stop()

    /**
     * Pairs a nullable lt value with a matchPrefix flag; setLtRules takes a list of these.
     */
    data class ManualLt(
        val matchPrefix: Boolean,
        val lt: String?
    )

    fun setLtRules(rules: List<ManualLt>)

    fun setEnabled(isEnabled: Boolean)

    fun registerHandler(msg: String, factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?)

    fun registerHandlerWithTags(msg: String, tags: Set<String>, factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?)

    /**
     * The factory comes first so that any number of message names can follow as varargs;
     * unregisterHandlers has the same shape.
     */
    fun registerHandlers(factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?, vararg msgs: String)

    fun unregisterHandler(msg: String, factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?)

    fun unregisterHandlers(factory: (IMJMessageHandler.HandlerContext) -> IMessageHandler?, vararg msgs: String)

    fun updateUserStates(hasOnlineUser: Boolean, user: HashMap<String, Long>)

    fun clearHandlers()

    /**
     * sendPacketSync takes a timeout in seconds, and sendPacketWithOptions adds a retry count and
     * a fallback flag.
     */
    @Throws(Exception::class)
    fun sendPacket(packet: IMJPacket): IMJPacket?

    @Throws(Exception::class)
    fun sendPacketWithRetry(packet: IMJPacket, retry: Int): IMJPacket?

    @Throws(Exception::class)
    fun sendPacketWithOptions(packet: IMJPacket, retry: Int, fallback: Boolean): IMJPacket?

    @Throws(Exception::class)
    fun sendPacketSync(packet: IMJPacket, timeoutSeconds: Int): IMJPacket?

    fun addTask(task: ITransportTask)

    fun receivePacket(packet: IMJPacket)

    fun saveMessage(message: IMessage)

    fun onPushReceived(message: Bundle, from: String)

    fun release()

    fun setUserOnline(isOnline: Boolean, user: IMUser)
}
