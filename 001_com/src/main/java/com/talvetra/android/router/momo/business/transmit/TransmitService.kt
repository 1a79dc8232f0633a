/*
 * Contract for sending a data payload to a target under a business key and getting back a string
 * result; the companion object is empty.
 */
package com.talvetra.android.router.momo.business.transmit

interface TransmitService {

    fun transmit(tID: String, data: String, business: String): String

    companion object
}
