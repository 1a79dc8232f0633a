/*
 * Contract for sending a message to a target id and for cancelling by id.
 */
package com.talvetra.android.router.momo.business.transmit

interface TransmitSender{
    fun sendMessage(toID: String)

    fun cancel(id: String)
}
