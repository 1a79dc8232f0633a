/*
 * Forwards each transmit call unchanged to TransMessageHandler.sendTransMessage and returns that
 * call's string result.
 */
package com.talvetra.android.router.momo.business.transmit

import com.talvetra.momo.protocol.imjson.handler.TransMessageHandler

class TransmitServiceImpl : TransmitService {
    override fun transmit(tID: String, data: String, business: String): String {
        return TransMessageHandler.sendTransMessage(tID, data, business)
    }

}
