/*
 * Declares the recharge and payment contract that other modules call. It covers confirm dialogs
 * and recharge pages in three forms: plain, with a source, or for a result with a request code. It
 * also covers a PayRequest-based payment, listener and broadcast receiver registration, an init
 * step, an enable switch, and password verification. It includes a family of startPay calls that
 * each return a PayTask. Outcomes come back either through the callbacks passed in, or as a
 * PayResult decoded by parsePayResult from an Intent.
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

/**
 * 充值模块
 */

interface PayRouter {

    /**
     * Outcome that parsePayResult returns. message, faqUrl and webCallback may be null;
     * showMessage and needCoin travel alongside the status.
     */
    class PayResult(
        val status: Status,
        val message: String?,
        val showMessage: Boolean,
        val needCoin: Long,
        val faqUrl : String?,
        val webCallback : String?
    ) {
        /**
         * Exactly three outcomes that a caller has to handle: Success, Cancel and Failed.
         */
        enum class Status {
            Success,
            Cancel,
            Failed
        }
    }

    /**
     * The business key this router exposes; the dialog and recharge methods still take their own
     * business string for each call.
     */
    val business: String

    /**
     * 确认充值弹窗
     */
    fun showPayDialog(activity: Activity, business: String)

    /**
     * 确认充值弹窗
     */
    fun showPayDialogWithSource(activity: Activity, business: String, source: String, requestCode: Int, showPaySuccessResult: Boolean)

    /**
     * 确认充值弹窗，带结果回调
     */
    fun showPayDialogForResult(activity: Activity, business: String, requestCode: Int, showPaySuccessResult: Boolean)

    /**
     * 打开充值页面
     */
    fun openRecharge(context: Context, businessKey: String, requestCode: Int)

    /**
     * 打开充值页面
     */
    fun openRechargeWithSource(context: Context, businessKey: String, requestCode: Int, source: String, showPaySuccessResult: Boolean)

    /**
     * 打开充值页面，带结果回调
     */
    fun openRechargeForResult(context: Context, businessKey: String, requestCode: Int, showPaySuccessResult: Boolean)


    /**
     * 充值
     */
    fun payWithRequest(request: PayRequest)


    /**
     * 注册充值监听
     */
    fun registerPayListener(payCallback: PayCallback)


    /**
     * 初始化充值
     */
    fun initPay(context: Context)

    /**
     * 设置支付开关
     */
    fun setPayEnabled(enable : Boolean)

    /**
     * 注册充值广播监听
     */
    fun registerPayReceiver(context : Context,receiver : BroadcastReceiver)

    /**
     * 解注册充值广播监听
     */
    fun unregisterPayReceiver(context : Context,receiver : BroadcastReceiver)

    /**
     * 解析充值的消息内容
     */
    fun parsePayResult(intent: Intent?):PayResult?



    fun openPayPage(context : Activity, productId: String, orderId: String, ref: String, extra: String,source: String,payId: String)


    /**
     * The startPay variants differ in callback type and extras. PayResultCallback serves the
     * plain, source and for-result forms. PayModelCallback serves the details form.
     * PayBooleanCallback serves the channel form, which also takes the product name, price and
     * type as strings. Each returns a PayTask to the caller.
     */
    fun startPay(context : Activity, callback: PayResultCallback, productId: String, showResult: Boolean): PayTask

    fun startPayWithDetails(context : Activity, callback: PayModelCallback, productId: String): PayTask

    fun startPayWithSource(context : Activity, callback: PayResultCallback, productId: String, extra: String, source: String, showResult: Boolean): PayTask

    fun startPayForResult(context : Activity, callback: PayResultCallback, productId: String, extra: String, showResult: Boolean): PayTask

    fun startPayByChannel(context : Activity, callback: PayBooleanCallback, productName: String, productId: String, productPrice: String, extra: String, type: String): PayTask

    /**
     * 验证支付密码; the callback gets whether it passed.
     */
    fun verifyPassword(activity: Activity, callback: ActivityResultListener<Boolean>, title: String): CallbackRecordHandle

}
