/*
 * Every dialog, recharge, request and initPay call goes through pay. pay checks the payEnabled
 * switch and runs PayTask.pay synchronously on the id it is given. It then tells each registered
 * PayCallback and broadcasts the status, message, show flag and coin amount. parsePayResult turns
 * that broadcast back into a PayRouter.PayResult. The startPay calls and verifyPassword also run
 * PayTask.pay, but they skip the switch, the listeners and the broadcast and answer only their own
 * callback before returning.
 */
package com.talvetra.android.router.momo.business.pay

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvetra.android.callback.ActivityResultListener
import com.talvetra.android.callback.CallbackRecordHandle
import com.talvetra.android.core.pay.PayTask
import com.talvetra.android.router.pay.PayBooleanCallback
import com.talvetra.android.router.pay.PayCallback
import com.talvetra.android.router.pay.PayModelCallback
import com.talvetra.android.router.pay.PayResultCallback
import com.talvetra.android.router.pay.model.PayResult
import com.talvetra.android.router.pay.model.PayStatusInfo
import com.talvetra.android.router.pay.model.Status
import com.talvetra.momo.util.BroadcastHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pays through the billing service (PayTask). Each dialog, recharge page or pay request is one
 * payment: its answer goes to the registered PayCallbacks and out as the ACTION_PAY_RESULT
 * broadcast that parsePayResult reads; the startPay calls answer their own callback.
 */
class PayRouterImpl : PayRouter {
    /**
     * This is also the product id that initPay pays for.
     */
    override val business: String = "momo"

    /**
     * Copy-on-write, so pay can iterate while another thread registers; a callback added twice is
     * told twice.
     */
    private val payCallbacks = CopyOnWriteArrayList<PayCallback>()

    /**
     * Volatile, so a switch set on one thread is seen by pay on another.
     */
    @Volatile
    private var payEnabled = true

    override fun showPayDialog(activity: Activity, business: String) = pay(activity, business, 0)

    override fun showPayDialogWithSource(activity: Activity, business: String, source: String, requestCode: Int, showPaySuccessResult: Boolean) =
        pay(activity, business, 0)

    override fun showPayDialogForResult(activity: Activity, business: String, requestCode: Int, showPaySuccessResult: Boolean) =
        pay(activity, business, 0)

    override fun openRecharge(context: Context, businessKey: String, requestCode: Int) = pay(context, businessKey, 0)

    override fun openRechargeWithSource(context: Context, businessKey: String, requestCode: Int, source: String, showPaySuccessResult: Boolean) =
        pay(context, businessKey, 0)

    override fun openRechargeForResult(context: Context, businessKey: String, requestCode: Int, showPaySuccessResult: Boolean) =
        pay(context, businessKey, 0)

    override fun payWithRequest(request: PayRequest) {
        // A request without an activity starts nothing.
        request.activity?.let { pay(it, request.business, request.needCoin) }
    }

    override fun registerPayListener(payCallback: PayCallback) {
        payCallbacks.add(payCallback)
    }

    override fun initPay(context: Context) = pay(context, business, 0)

    override fun setPayEnabled(enable: Boolean) {
        payEnabled = enable
    }

    override fun registerPayReceiver(context: Context, receiver: BroadcastReceiver) =
        BroadcastHelper.registerReceiver(context, receiver, ACTION_PAY_RESULT)

    override fun unregisterPayReceiver(context: Context, receiver: BroadcastReceiver) =
        BroadcastHelper.unregisterReceiver(context, receiver)

    override fun parsePayResult(intent: Intent?): PayRouter.PayResult? {
        // Any other intent, or null, gives null rather than a result.
        if (intent == null || intent.action != ACTION_PAY_RESULT) return null
        // A missing status extra defaults to 2. The status is mapped to the PayRouter enum by
        // name, so both enums must share that name or valueOf throws IllegalArgumentException.
        val status = PayRouter.PayResult.Status.valueOf(Status.parseInt(intent.getIntExtra(KEY_STATUS, 2)).name)
        // The last two fields are always null here; needCoin defaults to 0 when the extra is
        // absent.
        return PayRouter.PayResult(status, intent.getStringExtra(KEY_MESSAGE), intent.getBooleanExtra(KEY_SHOW_MESSAGE, false),
            intent.getLongExtra(KEY_NEED_COIN, 0), null, null)
    }

    override fun openPayPage(context: Activity, productId: String, orderId: String, ref: String, extra: String, source: String, payId: String) =
        pay(context, productId, 0)

    override fun startPay(context: Activity, callback: PayResultCallback, productId: String, showResult: Boolean): PayTask =
        PayTask.pay(productId).also { callback.call(PayResult(null, productId, System.currentTimeMillis(), showResult, it.status, null)) }

    override fun startPayWithDetails(context: Activity, callback: PayModelCallback, productId: String): PayTask =
        PayTask.pay(productId).also { callback.call(PayStatusInfo(it.status, message(it.status), null)) }

    override fun startPayWithSource(context: Activity, callback: PayResultCallback, productId: String, extra: String, source: String, showResult: Boolean): PayTask =
        PayTask.pay(productId).also { callback.call(PayResult(null, productId, System.currentTimeMillis(), showResult, it.status, extra)) }

    override fun startPayForResult(context: Activity, callback: PayResultCallback, productId: String, extra: String, showResult: Boolean): PayTask =
        PayTask.pay(productId).also { callback.call(PayResult(null, productId, System.currentTimeMillis(), showResult, it.status, extra)) }

    override fun startPayByChannel(context: Activity, callback: PayBooleanCallback, productName: String, productId: String, productPrice: String, extra: String, type: String): PayTask =
        PayTask.pay(productId).also { callback.call(it.status == Status.Success) }

    /** The pay password check: the billing service answers whether it passed (not unless paid). */
    override fun verifyPassword(activity: Activity, callback: ActivityResultListener<Boolean>, title: String): CallbackRecordHandle {
        // The listener is called before this returns, and the returned handle's body does nothing.
        callback.onActivityResult(activity, PayTask.pay(title).status == Status.Success)
        return CallbackRecordHandle {}
    }

    /** With the pay switch off, the dialogs and recharge pages start no payment. */
    private fun pay(context: Context, productId: String, needCoin: Long) {
        // With the switch off, no PayTask runs, no callback hears anything and no broadcast goes
        // out.
        if (!payEnabled) return
        val status = PayTask.pay(productId).status
        // Cancel and Failed both reach onPayCancel; only Success reaches onPayResult, with null.
        payCallbacks.forEach { if (status == Status.Success) it.onPayResult(null) else it.onPayCancel() }
        BroadcastHelper.sendBroadcast(context, Intent(ACTION_PAY_RESULT)
            .putExtra(KEY_STATUS, status.ordinal)
            .putExtra(KEY_MESSAGE, message(status))
            .putExtra(KEY_SHOW_MESSAGE, status != Status.Success)
            .putExtra(KEY_NEED_COIN, needCoin))
    }

    /**
     * This is an exhaustive when with no else, so adding a Status value stops this from compiling
     * until that value gets a message.
     */
    private fun message(status: Status) = when (status) {
        Status.Success -> "支付成功"
        Status.Cancel -> "支付取消"
        Status.Failed -> "支付失败"
    }

    companion object {
        /**
         * Public together with KEY_STATUS, so PayBridgeImpl and PayRouter2Impl send and bind to
         * this same broadcast.
         */
        const val ACTION_PAY_RESULT = "com.talvetra.android.action.PAY_RESULT"
        const val KEY_STATUS = "pay_status"
        private const val KEY_MESSAGE = "pay_message"
        private const val KEY_SHOW_MESSAGE = "pay_show_message"
        private const val KEY_NEED_COIN = "pay_need_coin"
    }
}
