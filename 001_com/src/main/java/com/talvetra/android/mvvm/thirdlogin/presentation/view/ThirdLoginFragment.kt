/*
 * Runs one third-party sign-in (WeChat, QQ, Facebook or Google, chosen by the transmit bean's
 * registerType) inside a host activity and routes the outcome. onLoad registers the WeChat
 * receiver, subscribes to the view model, shows a loading dialog and starts the provider's SDK
 * flow. Provider results come back through the broadcast receiver, the QQ and Facebook callbacks,
 * or handleActivityResult, which the host must forward to. A code or token is passed to
 * loginWithThirdCode, and the state subscription then finishes login, asks for phone binding or
 * opens registration, reporting back through finishLoginActivity or notifyLoginActivity.
 */
package com.talvetra.android.mvvm.thirdlogin.presentation.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import com.cosmos.mdlog.MDLog
import com.facebook.FacebookException
import com.talvetra.android.R
import com.talvetra.android.AppConstants
import com.talvetra.android.config.LoginKvKeys
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as KobaltView
import com.talvetra.android.mm.kobalt.presentation.viewmodel.pageViewModel
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.exception.ExceptionReporter
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.android.mvvm.common.utils.QqLoginCallback
import com.talvetra.android.mvvm.common.utils.QqLoginManager
import com.talvetra.android.mvvm.common.utils.SnsKeyUtils
import com.talvetra.android.mvvm.common.utils.SocialIdStore
import com.talvetra.android.mvvm.luaview.view.RegisterLuaActivity
import com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel.ThirdLoginState
import com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel.ThirdLoginViewModel
import com.talvetra.framework.base.BaseFragment
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.android.view.dialog.LoadingDialog
import com.talvetra.momo.mulog.MURealtimeLog
import com.talvetra.momo.mulog.pair.MUPairItem
import com.talvetra.momo.plugin.qq.QQApi
import com.talvetra.momo.sociallogin.SocialLoginFactory
import com.talvetra.momo.sociallogin.sdk.FacebookLoginCallback
import com.talvetra.momo.sociallogin.sdk.FacebookLoginResultBean
import com.tencent.tauth.UiError

import info.xudshen.android.appasm.AppAssembler

import org.koin.core.parameter.parametersOf

/**
 * The failure and finish callbacks only reach a host that is a ThirdLoginActivity; under any other
 * activity they do nothing.
 */
open class ThirdLoginFragment : BaseFragment(), KobaltView {

    /**
     * Request code handed to the Google helper and matched in handleActivityResult, where the when
     * checks 11101 and the Facebook helper's code first, so a clash would send the result to the
     * wrong branch.
     */
    private val googleSignInRequestCode = 9001

    private val googleSignInHelper = SocialLoginFactory.createGoogleLoginHelper()

    private val facebookCallbackManager = SocialLoginFactory.createFacebookLoginHelper()

    /**
     * The bean is read from the fragment arguments; if it is missing or of another type, a default
     * LoginRegisterTransmitBean is used, and its registerType then decides which provider onLoad
     * starts.
     */
    private val thirdLoginVM: ThirdLoginViewModel by pageViewModel(ThirdLoginViewModel::class) {
        val transmitBean = (arguments?.getParcelable<LoginRegisterTransmitBean>("key_login_register_transmit_model") as? LoginRegisterTransmitBean)
            ?: LoginRegisterTransmitBean()

        parametersOf(transmitBean)
    }

    /**
     * When false, onLoad still subscribes and shows the dialog but starts no provider SDK; it only
     * takes effect if set through setLoginEnabled before onLoad runs.
     */
    private var loginEnabled = true

    private var loadingDialog: LoadingDialog? = null

    /**
     * Maps the registerType codes used across this class to the log's third-level tag; for example
     * 7 gives "fb", and an unlisted code such as 3 gives "other".
     */
    private fun loginTypeName(type: Int): String = when (type) {
        1 -> "wx"
        2 -> "qq"
        4 -> "phone"
        5 -> "quick"
        6 -> "account"
        7 -> "fb"
        8 -> "google"
        else -> "other"
    }

    /**
     * The third-level tag comes from the bean's registerType, not from the login type later
     * reported in the state.
     */
    private fun logLoginEvent(msg: String) {
        MURealtimeLog.business("momo-basic")
            .secondLBusiness("LoginRegister")
            .thirdLBusiness(loginTypeName(thirdLoginVM.transmitBean.registerType))
            .addBodyItem(MUPairItem.msg(msg))
            .commit()
    }

    /**
     * A null argument leaves that property untouched, so updateLoadingDialog(null, false) only
     * makes the dialog non-cancelable; before onLoad creates the dialog the call has no effect.
     */
    private fun updateLoadingDialog(msg: String?, cancelable: Boolean?) {
        msg?.let { loadingDialog?.setMessage(msg) }
        cancelable?.let { loadingDialog?.setCancelable(cancelable) }
    }

    /**
     * Handles the two actions registered in onLoad: only the success action carrying a code goes
     * on, while the fail action, a null intent or a missing or finishing activity all report
     * failure to the host.
     */
    private val weChatBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val activity = activity
            if (activity == null || activity.isFinishing || intent == null) {
                notifyLoginActivity(false)
                return
            }
            when (intent.action) {
                "com.talvetra.momo.wx.code_success" -> {
                    // 终止光播事件
                    abortBroadcast()
                    //  接收微信的code
                    val wxId = intent.getStringExtra("param_wx_code")
                    // A success without the code extra counts as a failure and is logged; with a
                    // code, the dialog is locked before the server exchange starts.
                    if (wxId == null) {
                        finishLoginActivity()
                        logLoginEvent("login fail: wxid is null")
                    } else {
                        updateLoadingDialog(null, false)
                        thirdLoginVM.loginWithThirdCode(wxId, null)
                    }
                }
                else -> {
                    notifyLoginActivity(false)
                }
            }
        }
    }

    /**
     * Installed through QqLoginManager both when login starts and when the 11101 result is
     * forwarded; unlike the other providers, it passes the token alongside the openId.
     */
    private val qqLoginListener: QqLoginCallback = object : QqLoginCallback {

        override fun onLoginError(e: UiError?) {
            notifyLoginActivity(false)
        }

        override fun onLoginSuccess(openId: String?, token: String?) {
            if (openId.isNullOrEmpty()) {
                finishLoginActivity()
                logLoginEvent("login fail: openId is null")
            } else {
                updateLoadingDialog(null, false)
                thirdLoginVM.loginWithThirdCode(openId, token)
            }
        }
    }

    /**
     * Both helpers read the current activity, so once the fragment is detached they do nothing;
     * this one calls onLoginFailed, the next one finishActivity with the given flag.
     */
    private fun finishLoginActivity() {
        val activity = activity
        if (activity is ThirdLoginActivity) {
            activity.onLoginFailed()
        }
    }

    private fun notifyLoginActivity(finish: Boolean) {
        val activity = activity
        if (activity is ThirdLoginActivity) {
            activity.finishActivity(finish)
        }
    }

    /**
     * Called from onLoad before any provider starts, so both subscriptions exist before
     * loginWithThirdCode or bindPhone can produce a result.
     */
    private fun initVMs() {
        val vm = thirdLoginVM
        // The error branch reports the exception and fails the host; the success branch first
        // needs thirdUserInfo.
        vm.asyncSubscribe(ThirdLoginState::thirdLoginRequest, uniqueOnly(), {
            ExceptionReporter.report(it)
            notifyLoginActivity(false)
        }) {
            val activity = activity
            val userInfo = it.thirdUserInfo
            if (userInfo == null) {
                notifyLoginActivity(false)
                return@asyncSubscribe
            }

            // When a session is present, both momoid and session must be non-empty, or the host is
            // told to fail.
            if (!userInfo.isSessionMissing()) {
                val momoid = userInfo.getMomoid()
                val session = userInfo.getSession()
                if (momoid.isNullOrEmpty()) {
                    notifyLoginActivity(false)
                    return@asyncSubscribe
                }
                if (session.isNullOrEmpty()) {
                    notifyLoginActivity(false)
                    return@asyncSubscribe
                }
                // For example type 2 logs "success_login_qq", while any unlisted type, such as 5,
                // falls back to the WeChat event id.
                val eventId = when (it.thirdLoginType) {
                    1 -> "success_login_weixin"
                    2 -> "success_login_qq"
                    7 -> "success_login_fb"
                    8 -> "success_login_google"
                    else -> "success_login_weixin"
                }
                LoginRegisterLog.logLoginSuccess(eventId, momoid)
                KV.saveValue("newuser", it.isNewUser)
                KV.saveValue(LoginKvKeys.socialTypeKey(), it.thirdLoginType)
                // The social id is keyed by the bean's registerType, whereas the KV entry above
                // stores the state's thirdLoginType.
                SocialIdStore.saveSocialId(thirdLoginVM.transmitBean.registerType, momoid, userInfo.getThirdUserId())
                if (activity != null) {
                    // If the service resolves a target for authActivityName, that activity is
                    // brought forward with CLEAR_TOP and SINGLE_TOP, the host is finished with
                    // true, MOMOID_FINISH is sent only to this package, and the phone-binding step
                    // is skipped.
                    val c = AppAssembler.getService(AvatarFileService::class.java).getTargetActivity(thirdLoginVM.transmitBean.authActivityName)
                    if (c != null) {
                        val intent = Intent(activity, c)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(intent)
                        notifyLoginActivity(true)
                        activity.sendBroadcast(Intent(AppConstants.MOMOID_FINISH).setPackage(activity.packageName))
                        return@asyncSubscribe
                    } else {
                        // Without a target, PUSHID_BIND is sent, then either bindPhone runs
                        // (handled by the second subscription) or main opens directly.
                        activity.sendBroadcast(Intent(AppConstants.PUSHID_BIND).setPackage(activity.packageName))
                    }
                    if (!AppAssembler.getService(AvatarFileService::class.java).shouldSkipBindPhone()) {
                        thirdLoginVM.bindPhone()
                    } else {
                        val authService = AppAssembler.getService(AvatarFileService::class.java)
                        authService.startMain(activity, false, false, false)
                        notifyLoginActivity(true)
                    }
                }
            } else {
                // A missing session means the account is not registered: registration starts with
                // a copy of the bean carrying the state's login type and user info, and the host
                // is finished with true even if the activity is gone.
                if (activity != null) {
                    val bean = thirdLoginVM.transmitBean
                    RegisterLuaActivity.start(
                        activity,
                        bean.copy(registerType = it.thirdLoginType, thirdUserInfo = userInfo)
                    )
                }
                notifyLoginActivity(true)
            }
        }
        // Both outcomes open main and finish the host with true; the error branch never shows the
        // bind page and logs the API message, while success lets isShowBindPhonePage decide.
        vm.asyncSubscribe(ThirdLoginState::requestBindPhoneRequest, uniqueOnly(), {
            val activity = activity
            if (activity != null) {
                val authService = AppAssembler.getService(AvatarFileService::class.java)
                authService.startMain(activity, false, false, false)
            }
            notifyLoginActivity(true)
            logLoginEvent("login fail by api \n${it.message ?: ""}")
        }) {
            val activity = activity
            if (activity != null) {
                val authService = AppAssembler.getService(AvatarFileService::class.java)
                authService.startMain(activity, it.isShowBindPhonePage, false, false)
            }
            notifyLoginActivity(true)
        }

        // A null bean or token fails and is logged; cancel and the two receive callbacks do
        // nothing here, since a cancelled result is handled in handleActivityResult.
        facebookCallbackManager.setCallback(object : FacebookLoginCallback {

            override fun onSuccess(bean: FacebookLoginResultBean?) {
                if (bean == null) {
                    finishLoginActivity()
                    logLoginEvent("login fail: bean is null")
                } else {
                    val token = bean.token
                    if (token == null) {
                        finishLoginActivity()
                        logLoginEvent("login fail: token is null")
                    } else {
                        thirdLoginVM.loginWithThirdCode(token, null)
                    }
                }
            }

            override fun onFeedLoginCancel() {
            }

            override fun onFeedLoginError(exception: FacebookException) {
                finishLoginActivity()
                val builder = StringBuilder("login fail by facebook sdk\n")
                builder.append(exception.message ?: "")
                logLoginEvent(builder.toString())
            }

            override fun onReceiveLoginError() {
            }

            override fun onReceiveLoginTokenChanged() {
            }

        })
    }

    /**
     * Unregisters the receiver registered in onLoad and closes the dialog before the base
     * teardown.
     */
    override fun onDestroy() {
        unregisterReceiver(weChatBroadcast)
        closeDialog()
        super.onDestroy()
    }

    override fun getLayout() = R.layout.third_login

    override fun initViews(contentView: View) {
        thirdLoginVM.login()
    }

    /**
     * The receiver and subscriptions are set up before the activity check, so they exist even on
     * the early return, and onDestroy unregisters in either case.
     */
    override fun onLoad() {
        registerReceiver(weChatBroadcast, IntentFilter().apply {
            addAction("com.talvetra.momo.wx.code_success")
            addAction("com.talvetra.momo.wx.code_fail")
        })
        initVMs()

        val activity = activity
        if (activity == null) {
            finishLoginActivity()
            return
        }
        // The dialog stays non-cancelable while the provider flow runs; the WeChat and QQ success
        // paths reassert this before the exchange.
        loadingDialog = LoadingDialog(activity, "正在获取用户资料")
        loadingDialog!!.setCancelable(false)
        showDialog(loadingDialog!!)

        if (loginEnabled) {
            val locater = thirdLoginVM.transmitBean.registerType
            // Type 1 asks WeChat for a code that arrives through the broadcast, 2 starts QQ, 7
            // starts Facebook with email and public_profile, 8 starts Google with the request
            // code; any other type fails at once.
            when (locater) {
                1 -> {
                    // 发起微信授权请求，获取微信code
                    SnsKeyUtils.requestSnsUserInfo()
                }
                2 -> {
                    QQApi.getInstance().login(activity, QqLoginManager.setCallback(qqLoginListener))
                }
                7 -> {
                    facebookCallbackManager.login(activity, "email", "public_profile")
                }
                8 -> {
                    googleSignInHelper.signIn(activity, googleSignInRequestCode)
                }
                else -> finishLoginActivity()
            }
        }
    }

    /**
     * The host must forward its onActivityResult here. For example, RESULT_OK with the Google code
     * reads the id token, while RESULT_CANCELED with any code notifies failure and also logs a
     * cancel.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                // QQ login request code
                11101 -> QQApi.getInstance().onActivityResult(
                    requestCode,
                    resultCode,
                    data,
                    QqLoginManager.setCallback(qqLoginListener)
                )
                // Facebook's request code is read at runtime, and the branches are tried in order
                // after the fixed QQ code.
                facebookCallbackManager.getRequestCode() -> facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
                googleSignInRequestCode -> {
                    // If getIdToken throws, the exception is logged and the host told of the
                    // failure, and token stays null for the step below.
                    var token: String? = null
                    try {
                        token = googleSignInHelper.getIdToken(data)
                    } catch (ex: Exception) {
                        MDLog.printErrStackTrace("momo", ex)
                        finishLoginActivity()
                        val builder = StringBuilder("login fail by get GoogleSignInAccount\n")
                        builder.append(ex.message ?: "")
                        logLoginEvent(builder.toString())
                    }

                    when (val res = RequestFactory.from(token)) {
                        is None -> {
                            finishLoginActivity()
                            logLoginEvent("login fail: token is null")
                        }
                        is Some -> {
                            thirdLoginVM.loginWithThirdCode(res.value, null)
                        }
                    }
                }
                else -> notifyLoginActivity(false)
            }
            else -> {
                // Any non-OK result gives Google its failure handling when the code matches, then
                // notifies the host with false whatever the code.
                when (requestCode) {
                    googleSignInRequestCode -> googleSignInHelper.handleSignInFailure(data)
                }
                notifyLoginActivity(false)
            }
        }
        // Runs after the when, so a cancelled result is both reported above and logged here.
        if (resultCode == Activity.RESULT_CANCELED) {
            logLoginEvent("cancel login by user or sdk")
        }
    }

    /**
     * Only affects a later onLoad, since the flag is read once there.
     */
    fun setLoginEnabled(enabled: Boolean) {
        this.loginEnabled = enabled
    }

    /**
     * Left empty: this fragment reacts to state only through the asyncSubscribe callbacks in
     * initVMs.
     */
    override fun invalidate() {
    }

    companion object
}
