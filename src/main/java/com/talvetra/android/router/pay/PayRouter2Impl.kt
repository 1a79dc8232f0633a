package com.talvetra.android.router.pay

import android.content.Intent
import com.talvetra.android.router.momo.business.pay.PayRouterImpl
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.util.BroadcastHelper

/**
 * Sends a pay state (0 paid, 1 cancelled, else failed) out as the pay result broadcast.
 */
class PayRouter2Impl : PayRouter2 {
    override fun notifyPayState(payState: Int) {
        BroadcastHelper.sendBroadcast(AppContext.getContext(), Intent(PayRouterImpl.ACTION_PAY_RESULT).putExtra(PayRouterImpl.KEY_STATUS, payState))
    }
}
