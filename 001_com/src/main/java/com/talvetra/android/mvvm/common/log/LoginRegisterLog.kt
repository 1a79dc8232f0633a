/*
 * Records login and registration analytics events and posts each one as a string map through the
 * reporter. Each post runs on a background dispatcher in GlobalScope, and any exception is caught
 * and logged. initState arms four one-shot timing flags when no account is logged in and stamps
 * requestStartTime. Each timing method clears its flag before posting, so later calls do nothing
 * until initState arms it again. logRequestTime sets requestEndTime, which logMaskTime measures
 * from, so mask timing relies on the request report having run first. The success methods also
 * overwrite the shared flowType and loginMethod fields.
 */
package com.talvetra.android.mvvm.common.log

import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.log.LoginLogReporter as LogReporter
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.moarch.account.AccountKit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object LoginRegisterLog {
    /**
     * Exposes the object itself as a static field so Java callers can read it as a plain field.
     */
    @JvmField
    val instance = this

    /** 1: 注册, 2: 登录 */
    @JvmField
    var flowType: Int = 0

    /** The flowType values: register, login. */
    const val LOG_TYPE_FIRST = 1
    const val LOG_TYPE_SECOND = 2

    /** 0: 账号, 1: 微信, 2: QQ, 3: 手机, 4: 快速登录 */
    @JvmField
    var loginMethod: Int = 0

    /**
     * Maps a numeric source type to its report key. For example, 4 gives "register_source_phone",
     * while values with no branch, such as 3 or 6, give "register_source_other".
     */
    fun getRegisterSource(type : Int) : String {
        return when(type){
            4 -> "register_source_phone"
            1 -> "register_source_weixin"
            2 -> "register_source_qq"
            5 -> "register_source_quick"
            7 -> "register_source_fb"
            8 -> "register_source_google"
            else -> "register_source_other"
        }
    }

    /** 快速登录耗时 */
    private var quickTimeFlag = AtomicBoolean(false)

    /** 登录/注册请求耗时 */
    private var requestTimeFlag = AtomicBoolean(false)

    /**
     * Arms logMaskTime and follows the same arm-and-clear lifecycle as the other timing flags.
     */
    private var maskTimeFlag = AtomicBoolean(false)

    /** 登录耗时 */
    private var loginTimeFlag = AtomicBoolean(false)

    /**
     * Stays -1 until initState runs. Every duration except the mask time is measured from it, and
     * while it is not positive "-1L" is reported instead.
     */
    private var requestStartTime = -1L
    /**
     * Written only inside logRequestTime's coroutine and read by logMaskTime as the start of the
     * mask duration.
     */
    private var requestEndTime = -1L

    /**
     * When an account is already logged in, all four flags are set false and no timing is
     * reported. The start time is stamped either way. If the login check throws, the flags and
     * start time keep their previous values.
     */
    fun initState() {
        try {
            val isLogined = AccountKit.getAccountManager().isLoggedIn()
            quickTimeFlag.set(!isLogined)
            loginTimeFlag.set(!isLogined)
            requestTimeFlag.set(!isLogined)
            maskTimeFlag.set(!isLogined)
            requestStartTime = System.currentTimeMillis()
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module",e)
        }
    }

    fun logQuickTime() {
        // Reading the flag and then clearing it limits the report to one per initState call.
        if (!quickTimeFlag.get()) return
        quickTimeFlag.set(false)
        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                val logReporter = LogReporter
                // The duration is now minus the start time; a start at 1000 ms reported at 1800 ms
                // posts "800".
                logReporter.post(hashMapOf(Pair("type", "quick_time"),
                                           Pair("quick_time",
                                                if (requestStartTime > 0) {
                                                    (System.currentTimeMillis() - requestStartTime).toString()
                                                } else {
                                                    "-1L"
                                                })))
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module",e)
            }
        }


    }

    fun logRequestTime(status: String) {
        if (!requestTimeFlag.get()) return
        requestTimeFlag.set(false)
        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                // The end time is taken when the coroutine runs, not when logRequestTime is
                // called.
                requestEndTime = System.currentTimeMillis()
                val logReporter = LogReporter
                logReporter.post(hashMapOf(Pair("type", "request_time"),
                                           Pair("request_time",
                                                if (requestStartTime > 0) {
                                                    (requestEndTime - requestStartTime).toString()
                                                } else {
                                                    "-1L"
                                                }), Pair("status", status)))
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module",e)
            }
        }
    }

    fun logMaskTime(status: String , operator:String) {
        if (!maskTimeFlag.get()) return
        maskTimeFlag.set(false)
        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                val logReporter = LogReporter
                // Measures from requestEndTime, so it posts "-1L" if the request report's
                // coroutine has not yet set it. The masked phone number from QuickLoginHelper is
                // attached.
                logReporter.post(hashMapOf(Pair("type", "mask_time"),
                    Pair("mask_time",
                        if (requestEndTime > 0) {
                            (System.currentTimeMillis() - requestEndTime).toString()
                        } else {
                            "-1L"
                        }), Pair("status", status),Pair("operator", operator),Pair("phone_number", QuickLoginHelper.getNumberMask())))
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module",e)
            }
        }
    }

    fun logLoginTime() {
        if (!loginTimeFlag.get()) return
        loginTimeFlag.set(false)
        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                val logReporter = LogReporter
                // Shares requestStartTime with the quick-login timing, so both cover the span
                // since initState.
                logReporter.post(hashMapOf(Pair("type", "login_time"),
                        Pair("login_time",
                            if (requestStartTime > 0) {
                                (System.currentTimeMillis() - requestStartTime).toString()
                            } else {
                                "-1L"
                            })))
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module",e)
            }
        }
    }

    fun logLoginSuccess(loginType: String , loginUserId:String?) {
        // Sets 2 to mark a login flow. A loginType with no matching branch leaves loginMethod
        // unchanged from its previous value.
        flowType = 2
        loginMethod = when (loginType) {
            "success_login_account" -> 0
            "success_login_weixin" -> 1
            "success_login_qq" -> 2
            "success_login_phone" -> 3
            "success_login_quick" -> 4
            else -> loginMethod
        }

        // The current account id is set only when an id is given; a null id is still reported, as
        // an empty momoid.
        loginUserId?.run {
            AccountKit.getAccountManager().setCurMomoid(loginUserId)
        }
        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                val logReporter = LogReporter
                logReporter.post(hashMapOf(Pair("type", "login_success"),
                        Pair("login_type",
                                loginType), Pair("momoid", loginUserId ?: "")))
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module",e)
            }
        }
    }

    fun logRegisterSuccess(registerType: String , registerUserId:String?) {
        // Sets 1 to mark a registration flow. Unlike login, there is no account-login branch here,
        // and the current account id is left untouched.
        flowType = 1
        loginMethod = when (registerType) {
            "success_register_weixin" -> 1
            "success_register_qq" -> 2
            "success_register_phone" -> 3
            "success_register_quick" -> 4
            else -> loginMethod
        }

        GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                val logReporter = LogReporter
                logReporter.post(hashMapOf(Pair("type", "register_success"),
                        Pair("register_type",
                                registerType), Pair("momoid", registerUserId ?: "")))
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module",e)
            }
        }
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the post; otherwise it is
     * fire-and-forget.
     */
    fun logQuickLoginFail(action:String , errorCode:String): Job = GlobalScope.launch(TaskDispatchers.getDispatcher()) {
        try {
            val logReporter = LogReporter
            logReporter.post(hashMapOf(Pair("type", "quick_login_fail"),
                    Pair("action",
                        action), Pair("error_code", errorCode)))
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module",e)
        }
    }

    fun logPageShow(pageSign: String, pageSource: String): Job = GlobalScope.launch(TaskDispatchers.getDispatcher()) {
        try {
            val logReporter = LogReporter
            logReporter.post(hashMapOf(Pair("type", "login_register_show"),
                Pair("page_sign",
                    pageSign), Pair("page_source", pageSource)))
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module",e)
        }
    }

    fun logLoginRegisterClick(clickSign: String, pageSign: String?): Job = GlobalScope.launch(TaskDispatchers.getDispatcher()) {
        try {
            val logReporter = LogReporter
            // page_sign is added only when it is non-null, so a null leaves the key out instead of
            // sending an empty value.
            logReporter.post(hashMapOf(Pair("type", "login_register_click"),
                    Pair("click_sign",
                            clickSign)).apply { pageSign?.let { put("page_sign", it) } })
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module",e)
        }
    }

    /**
     * Posts the task sign with no timing or state change, on the same background dispatcher as the
     * other events.
     */
    fun logLoginRegisterTask(taskSign: String): Job = GlobalScope.launch(TaskDispatchers.getDispatcher()) {
        try {
            val logReporter = LogReporter
            logReporter.post(hashMapOf(Pair("type", "login_register_task"),
                Pair("task_sign",
                    taskSign)))
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module",e)
        }
    }
}
