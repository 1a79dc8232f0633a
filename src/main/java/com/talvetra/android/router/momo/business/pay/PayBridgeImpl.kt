package com.talvetra.android.router.momo.business.pay

import android.content.BroadcastReceiver
import android.content.Context
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.util.BroadcastHelper

/**
 * The host side of the pay module: the pay id and debug flag kept in KV, and receivers bound to the
 * pay result broadcast.
 */
class PayBridgeImpl : PayBridge {
    override val payId: String
        get() = KV.getString(KEY_PAY_ID, "")

    override fun setPayDebug(debug: Boolean) = KV.saveValue(KEY_PAY_DEBUG, debug)

    override fun bindPayReceiver(context: Context, receiver: BroadcastReceiver) =
        BroadcastHelper.registerReceiver(context, receiver, PayRouterImpl.ACTION_PAY_RESULT)

    companion object {
        const val KEY_PAY_ID = "key_pay_id"
        const val KEY_PAY_DEBUG = "key_pay_debug"
    }
}
