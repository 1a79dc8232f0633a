package com.talvetra.momo.pay

import android.content.Context
import com.talvetra.android.router.momo.business.pay.PayRouter
import info.xudshen.android.appasm.AppAssembler

/**
 * Opens the recharge page for a business through the PayRouter.
 */
object PayGotoHelper {
    @JvmStatic
    fun gotoRecharge(context: Context, businessKey: String, requestCode: Int) {
        AppAssembler.getService(PayRouter::class.java).openRecharge(context, businessKey, requestCode)
    }
}
