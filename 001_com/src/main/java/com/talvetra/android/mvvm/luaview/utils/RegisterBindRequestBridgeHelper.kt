/*
 * Bridges a Lua script to VerifySdkTokenViewModel for the register-bind token check.
 * verifySdkToken stores the Lua callback and pushes parameters into the view model. Subscriptions
 * set up at construction turn state changes into callback(success, map) calls. The helper forwards
 * the hosting activity's lifecycle events into its own registry, which it exposes as a
 * LifecycleOwner. Only the most recent callback receives results.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as InvalidatableViewModel
import com.talvetra.android.mvvm.ScopedHost
import com.talvetra.android.mm.kobalt.presentation.viewmodel.businessViewModel
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterBindLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.VerifySdkTokenViewModel
import com.talvetra.mls.`fun`.ud.UDMap
import com.talvetra.http.exception.HttpBaseException
import org.luaj.vm2.LuaFunction

class RegisterBindRequestBridgeHelper(context: Context) : BaseLoginRequestLuaBridgeHelper(context),
    InvalidatableViewModel, ScopedHost {

    override fun getKobaltViewId(): String = "RegisterBindRequestManager"

    /**
     * Advanced only by the four forwarded events below: create, pause, resume and destroy.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private val viewModel: VerifySdkTokenViewModel by businessViewModel(VerifySdkTokenViewModel::class)

    /**
     * Observes the hosting activity, if there is one; without an activity, no events reach
     * lifecycleRegistry.
     */
    init {
        (activity)?.apply {
            lifecycle?.addObserver(this@RegisterBindRequestBridgeHelper)
        }
    }

    /**
     * Declared before the subscribing init block, so it is already null when the subscriptions are
     * registered; a result that arrives with no callback is dropped.
     */
    private var callback: LuaFunction? = null

    fun getLogTag(): String {
        return "RegisterBindRequestManager" + hashCode()
    }

    init {
        // Failure passes false plus errorMsg and errorCode; for example, a non-HTTP exception with
        // no message yields errorMsg "" and errorCode "-1".
        viewModel.asyncSubscribe(RegisterBindLuaState::verifyBindSdkTokenRequest, onFail = { error -> // 失败回调
            callback?.let {
                val map = mapOf(
                    "errorMsg" to (error.message ?: ""),
                    "errorCode" to (if (error is HttpBaseException) {
                        error.errorCode
                    } else {
                        -1
                    }).toString()
                )
                val md = UDMap(it.globals, map)
                it.call(false, md)
                ActivityLogger.logActivityState(context, "registerInfoVM-verifySdkTokenRequest-onFail>>>" + error.message)// 打印登录状态
            }
        }, onSuccess = { model ->
            // 成功回调
            callback?.let {
                // Success passes true with momoId and the quick-login token; the log below shows
                // the token only as *** or empty.
                val map = mapOf(
                    "momoId" to model.momoId,
                    "ctoken" to model.quickLoginToken
                )
                val md = UDMap(it.globals, map)
                it.call(true, md)
                ActivityLogger.logActivityState(context, "registerInfoVM-verifySdkTokenRequest-onSuccess>>>quickLoginToken=${if (model.quickLoginToken.isNullOrEmpty()) "" else "***"}}")// 打印登录状态
            }
        })

        // Called with the getSdkTokenFail value; only true invokes the callback, with the fixed
        // errorCode -100, but every value is logged.
        viewModel.selectSubscribe(RegisterBindLuaState::getSdkTokenFail) {
            if (it) {
                callback?.let {
                    val map = mapOf(
                        "errorMsg" to "一键绑定失败",
                        "errorCode" to "-100"
                    )
                    val md = UDMap(it.globals, map)
                    it.call(false, md)
                }
            }
            ActivityLogger.logActivityState(context, "registerInfoVM-getSdkTokenFail>>>$it")// 打印登录状态
        }
    }

    fun verifySdkToken(params: Map<String, String>, function: LuaFunction) {
        // Replaces any earlier callback before the params change, so any result delivered
        // afterwards reaches this function.
        callback = function
        viewModel.updateParams(params)
    }

    fun release() {
        viewModel?.detach()
    }

    override fun invalidate() {

    }

    /**
     * Each override forwards the same event from the observed activity into lifecycleRegistry.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
