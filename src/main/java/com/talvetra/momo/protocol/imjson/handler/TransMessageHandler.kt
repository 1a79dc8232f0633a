package com.talvetra.momo.protocol.imjson.handler

import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.fundamental.IMJHandler
import com.talvetra.im.IMJPacket
import com.talvetra.mmutil.task.TaskExecutor
import info.xudshen.android.appasm.AppAssembler

/** Sends transmitted data (a "trans" packet to a user, for a business) over the IM. */
object TransMessageHandler {
    /** Sends off the caller's thread; answers the packet's id at once. */
    @JvmStatic
    fun sendTransMessage(toId: String, data: String, business: String): String {
        val packet = IMJPacket()
        packet.setAction("trans")
        packet.setTo(toId)
        packet.setBusiness(business)
        packet.put("data", data)
        TaskExecutor.execute(2, Runnable {
            try {
                AppAssembler.getService(IMJHandler::class.java).sendPacket(packet)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("TransMessageHandler", e)
            }
        })
        return packet.id
    }
}
