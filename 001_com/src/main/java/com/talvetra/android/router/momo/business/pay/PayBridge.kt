/*
 * Declares the payment hooks: an id, a debug switch, and binding a receiver to a Context.
 */
package com.talvetra.android.router.momo.business.pay

import android.content.BroadcastReceiver
import android.content.Context

interface PayBridge {
    val payId : String
    fun setPayDebug(debug : Boolean)
    fun bindPayReceiver(context : Context,receiver : BroadcastReceiver)
}
