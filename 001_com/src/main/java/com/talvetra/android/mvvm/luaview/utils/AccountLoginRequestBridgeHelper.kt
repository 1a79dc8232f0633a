/*
 * Connects a Lua login page to a LoginViewModel and reports each outcome back to Lua through
 * stored callbacks. Each public entry point first saves the caller's LuaFunction and any input it
 * needs later, then starts a request on the view model. The subscriptions set up in init watch the
 * request fields of LoginLuaState. They show or hide a loading dialog, call back into Lua, open
 * the avatar page through loginWithService, or send failures to handleLoginError or routeError.
 * The helper is its own LifecycleOwner: host lifecycle callbacks forward events into
 * lifecycleRegistry, which backs the lifecycleScope used for success handling. Quick login is a
 * chain: quickLogin registers the SDK listener, a verified SDK token starts viewModel.quickLogin,
 * and its success opens the avatar page.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.koin.core.parameter.parametersOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.base.StringCallback
import com.talvetra.android.login.brocast.VerifyRegisterReceiver
import com.talvetra.android.login.security.view.SecurityCodeDialog
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mm.kobalt.presentation.viewmodel.FailState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as InvalidatableViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.SuccessState
import com.talvetra.momo.util.GotoParser
import com.talvetra.android.mvvm.ViewDiComponentHolder
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mm.kobalt.presentation.viewmodel.businessViewModel
import com.talvetra.android.mvvm.common.exception.ExceptionReporter
import com.talvetra.android.mvvm.common.exception.LoginExceptionDispatcher
import com.talvetra.android.mvvm.common.exception.LoginPromptConfig
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.android.mvvm.common.utils.QuickLoginAuthHelper
import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.LoginViewModel
import com.talvetra.android.router.momo.AppInfoRouter
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.http.exception.NetworkUnavailableException
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.luaview.LuaViewActivity
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject
import org.luaj.vm2.LuaFunction

/**
 * Keeps per-page login input in mutable fields, because several result subscribers and retry
 * methods read back what an earlier call stored.
 */
class AccountLoginRequestBridgeHelper(context: Context, private val transmitBean: LoginRegisterTransmitBean) : BaseLoginRequestLuaBridgeHelper(context),
    InvalidatableViewModel, ViewDiComponentHolder {

    /**
     * Advanced only by the onCreate, onResume, onPause and onDestroy overrides below, and returned
     * from getLifecycle. Once ON_DESTROY is handled, coroutines launched on lifecycleScope are
     * cancelled.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Resolved on first access, which happens in init, with transmitBean passed as the injection
     * parameter.
     */
    private val viewModelLazy = businessViewModel(LoginViewModel::class) { parametersOf(transmitBean) }

    internal val viewModel: LoginViewModel
        get() = viewModelLazy.value

    /**
     * Each call gets true when getVerificationCodeRequest succeeds and false when it fails.
     */
    private var phoneLoginCallback: LuaFunction? = null

    /**
     * Gets true on verifyCodeLoginRequest success; it is internal, so code outside this class can
     * also set it.
     */
    internal var phoneVerifyCallback: LuaFunction? = null

    /**
     * Gets false for a blank SDK token, a failed token check or getSdkTokenFail, and true once
     * quick login is started.
     */
    private var quickVerifyCallback: LuaFunction? = null

    /**
     * Called with true only on a non-network accountLoginRequest failure.
     */
    private var autoLoginCallback: LuaFunction? = null

    /**
     * Gets the raw HTTP result string when handleLoginError meets error code 40219.
     */
    private var passwordLoginCallback: LuaFunction? = null

    /**
     * Kept so that retryPasswordLogin and the security dialog can resend the same credentials
     * without Lua passing them again.
     */
    private var inputAccount: String = ""

    private var inputPassword: String = ""

    /**
     * Set by requestPhoneCode, then overwritten with the values in the verification-code result;
     * submitSmsCode reads both fields.
     */
    private var areaCode = ""

    private var phoneNumber = ""

    /**
     * Set only by loginWithVerifyCode and read by verifyPhone.
     */
    private var verifyCode = ""

    /**
     * Holds the token from the last verifySdkTokenRequest success, including a blank one, for
     * retryTokenLogin.
     */
    private var sessionToken = ""

    init {
        registerLifecycleObserver()
        // Subscribing in the constructor means every request started by a public method already
        // has its listeners in place.
        viewModel.selectSubscribe(LoginLuaState::multiLoginRequest, uniqueOnly())
        {
            when (it) {
                is LoadingState -> showLoadingDialog("正在登录，请稍后")
                is SuccessState, is FailState -> hideLoadingDialog()
            }
        }
        // Success work runs on lifecycleScope, so it does not start after ON_DESTROY. A failure is
        // handled only when the context is a LuaViewActivity; otherwise it is dropped.
        viewModel.asyncSubscribe(LoginLuaState::multiLoginRequest, uniqueOnly(),
            onSuccess = {
                lifecycleScope.launch { it.handleMultiLoginSuccess(context, transmitBean) }
            },
            onFail = { throwable ->
                if (context is LuaViewActivity) {
                    handleLoginError(throwable, context)
                }
            })

        viewModel.selectSubscribe(LoginLuaState::accountLoginRequest, uniqueOnly())
        {
            when (it) {
                is LoadingState -> showLoadingDialog("正在登录，请稍后")
                is SuccessState, is FailState -> hideLoadingDialog()

            }
        }
        // A NetworkUnavailableException is only reported: no Lua callback and no toast. Any other
        // failure calls autoLoginCallback(true), shows a toast, then routes the error.
        viewModel.asyncSubscribe(LoginLuaState::accountLoginRequest, uniqueOnly(),
            onSuccess = {
                lifecycleScope.launch { it.handleAccountLoginSuccess(context, transmitBean) }
            },
            onFail = { throwable ->
                if (throwable is NetworkUnavailableException) {
                    ExceptionReporter.report(throwable)
                } else {
                    autoLoginCallback?.call(true)
                    Toaster.show("登录失败，请重试")
                    if (context is LuaViewActivity) {
                        handleLoginError(throwable, context)
                    }
                }
            })

        // The success branch stores the area code and number echoed in the result, so a later
        // submitSmsCode verifies the number that actually received the code.
        viewModel.asyncSubscribe(LoginLuaState::getVerificationCodeRequest, uniqueOnly(),
            onSuccess = {
                areaCode = it.requestAreaCode
                phoneNumber = it.requestPhoneNumber
                phoneLoginCallback?.call(true)
            },
            onFail = { throwable ->
                phoneLoginCallback?.call(false)
                if (context is LuaViewActivity) {
                    handleLoginError(throwable, context)
                }
            })


        viewModel.selectSubscribe(LoginLuaState::accountAutoLoginRequest, uniqueOnly())
        {
            when (it) {
                is LoadingState -> showLoadingDialog("正在加载个人资料，请稍候...")
                is SuccessState, is FailState -> hideLoadingDialog()
            }
        }
        // This failure goes to routeError rather than handleLoginError, so error 40403 opens the
        // security-code dialog instead of the generic dispatcher.
        viewModel.asyncSubscribe(LoginLuaState::accountAutoLoginRequest, uniqueOnly(),
            onSuccess = {
                lifecycleScope.launch { it.handleAccountLoginSuccess(context, transmitBean) }
            },
            onFail = { throwable ->
                if (context is LuaViewActivity) {
                    routeError(throwable, context)
                }
            })

        // On success it logs, tells Lua true, then opens the avatar page with isPhoneVerifyLogin
        // set to false.
        viewModel.asyncSubscribe(LoginLuaState::verifyCodeLoginRequest, uniqueOnly(),
            onSuccess = {
                LoginRegisterLog.instance.logLoginSuccess("success_login_phone", it.momoId)
                LoginRegisterLog.instance.logLoginRegisterTask("task_phone_verify_success")
                phoneVerifyCallback?.call(true)
                loginWithService(
                    transmitBean.isAddingMultiAccount,
                    transmitBean.authActivityName,
                    false,
                    it.hasLoginBefore
                )
            },
            onFail = { throwable ->
                // The page's autoRegister choice goes with a 50407 as KEY_AUTO_REGISTER; Lua hears
                // (false, errorCode).
                lifecycleScope.launch { handleLoginError(throwable, context as Context?) }
            })

        // Success leaves the dialog showing. It leads straight into viewModel.quickLogin, whose
        // quickLoginRequest subscriber hides the dialog on success or failure.
        viewModel.selectSubscribe(LoginLuaState::verifySdkTokenRequest, uniqueOnly())
        {
            when (it) {

                is LoadingState -> showLoadingDialog("正在登录，请稍候")
                is SuccessState -> {
                } // 不需要处理
                is FailState -> hideLoadingDialog()
            }
        }
        // momoId is stored in LoginPromptConfig whatever the token is. A blank token takes the
        // failure path, and the failure is logged only when no account is logged in.
        viewModel.asyncSubscribe(LoginLuaState::verifySdkTokenRequest, uniqueOnly(),
            onSuccess = {
                LoginPromptConfig.loginTip = it.momoId
                sessionToken = it.quickLoginToken
                if (it.quickLoginToken.isBlank()) {
                    if (!AccountKit.getAccountManager().isLoggedIn()) {
                        LoginRegisterLog.instance.logQuickLoginFail("request_api", "c_3")
                    }
                    quickVerifyCallback?.call(false)
                } else {
                    // The SDK auth page is closed before login continues, and only if it is still
                    // showing.
                    if (QuickLoginAuthHelper.isAuthPageShowing()) {
                        QuickLoginAuthHelper.finishAuthPage()
                    }
                    LoginRegisterLog.instance.logLoginRegisterTask("task_quick_verify_token_success")
                    viewModel.quickLogin(it.quickLoginToken)
                    quickVerifyCallback?.call(true)
                }
            },
            onFail = {
                if (!AccountKit.getAccountManager().isLoggedIn()) {
                    LoginRegisterLog.instance.logQuickLoginFail("request_api", "c_3")
                }
                quickVerifyCallback?.call(false)
            })
        // Only a true value reaches Lua; false is ignored.
        viewModel.selectSubscribe(LoginLuaState::getSdkTokenFail, uniqueOnly())
        {
            if (it) {
                quickVerifyCallback?.call(false)
            }
        }

        viewModel.selectSubscribe(LoginLuaState::quickLoginRequest, uniqueOnly())
        {
            when (it) {
                is LoadingState -> showLoadingDialog("正在登录，请稍候")
                is SuccessState, is FailState -> hideLoadingDialog()
            }
        }
        // Success logs the quick login and opens the avatar page through loginWithQuickToken.
        viewModel.asyncSubscribe(LoginLuaState::quickLoginRequest, uniqueOnly(),
            onSuccess = {
                val hasLoginBefore = it.hasLoginBefore
                loginWithQuickToken(it.momoId, hasLoginBefore)
            },
            onFail = { throwable ->
                if (context is LuaViewActivity) {
                    handleLoginError(throwable, context)
                }
            })
    }

    /**
     * Returns the error code it handled. For example, an HttpBaseException with 40219 passes its
     * result string to passwordLoginCallback and returns 40219 without calling the dispatcher.
     * With 500, the code is recorded, the dispatcher handles it and 500 is returned. A non-HTTP
     * error returns 0. isAutoRegister matters only for 50407.
     */
    internal fun handleLoginError(e: Throwable, activity: LuaViewActivity, isAutoRegister: Int = 0): Int {
        var errorCode = 0
        if (e is HttpBaseException) {
            errorCode = e.errorCode
            when (e.errorCode) {
                405 -> {
                    notifyClearVerifyCode(activity, e)
                    return e.errorCode
                }
                40219 -> {
                    passwordLoginCallback?.call(e.httpResultString)
                    return e.errorCode
                }
                50407 -> {
                    handleRegisterGoto(activity, e, isAutoRegister)
                    return e.errorCode
                }
            }
        }

        LoginExceptionDispatcher.handleError(e, activity)
        return errorCode
    }

    /**
     * With a null context it returns null. Otherwise it reads data.goto from the error body. For
     * the register-info action it broadcasts the phone, token, nickname defaults and auto-register
     * flag; for any other goto it executes it through GotoRouter. Parse errors show the
     * exception's message and are logged. The caller ignores the result.
     */
    private fun handleRegisterGoto(context: Context?, exception: HttpBaseException, isAutoRegister: Int): Any? {
        if (context == null) {
            return null
        }
        return try {
            // 通知清除验证码
            val event = GlobalEventManager.Event("k_clear_verify_code_notification")
                .setDestinations("lua")
                .setSource("native")
            // The clear-code event is sent before parsing, so Lua clears its input even when the
            // body cannot be parsed.
            GlobalEventManager.getInstance().sendEvent(event)

            val dataObj = JSONObject(exception.httpResultString).getJSONObject("data")
            val gotoStr = dataObj.getString("goto")
            val uriMap = GotoParser.parse(gotoStr)
            if (uriMap?.action == "goto_register_myinfo_page") {
                val paramsObj = JSONObject(uriMap.params)
                val phone = paramsObj.optString("phone")
                val token = paramsObj.optString("token")
                var nickF = ""
                var nickM = ""
                // Both nickname values stay "" when nickNameConf is absent, and optString also
                // gives "" for a missing F or M key.
                if (dataObj.has("nickNameConf")) {
                    nickF = dataObj.optJSONObject("nickNameConf").optString("F")
                    nickM = dataObj.optJSONObject("nickNameConf").optString("M")
                }

                val intent = Intent(VerifyRegisterReceiver.EVENT_FINISH_VERIFY)
                intent.putExtra("phone", phone)
                intent.putExtra("token", token)
                intent.putExtra("KEY_NICK_F_NAME", nickF)
                intent.putExtra("KEY_NICK_M_NAME", nickM)
                intent.putExtra("KEY_AUTO_REGISTER", isAutoRegister)
                context.sendBroadcast(intent)

            } else {
                AppAssembler.getService(GotoRouter::class.java).executeGoto(gotoStr, context)
            }
        } catch (e: Exception) {
            Toaster.show(exception.message)
            MDLog.printErrStackTrace("log_module", e)
        }

    }

    /**
     * Does nothing for a null activity. The dialog's result string is ignored, and the stored
     * account and password are sent again.
     */
    private fun showSecurityDialog(activity: LuaViewActivity?) {
        activity?.let {
            val dialog = SecurityCodeDialog(it)
            dialog.setResultListener(StringCallback {
                    viewModel.loginWithPassword(inputAccount, inputPassword)
            })
            it.showDialog(dialog)
        }
    }


    /**
     * Shows the server message, then tells Lua to clear the entered code.
     */
    private fun notifyClearVerifyCode(activity: LuaViewActivity, e: HttpBaseException) {
        Toaster.show(e.message)
        val event = GlobalEventManager.Event("k_clear_verify_code_notification")
            .setDestinations("lua")
            .setSource("native")
        GlobalEventManager.getInstance().sendEvent(event)
    }

    private fun loginWithQuickToken(momoId: String, hasLoginBefore: Boolean) {
        LoginRegisterLog.instance.logLoginSuccess("success_login_quick", momoId)
        loginWithService(transmitBean.isAddingMultiAccount, transmitBean.authActivityName, false, hasLoginBefore)
    }

    /**
     * Only HttpBaseException code 40403 opens the security dialog. Every other failure goes to the
     * dispatcher together with the multi-account flag and the previous user id.
     */
    private fun routeError(e: Throwable, activity: LuaViewActivity) {
        if (e is HttpBaseException && e.errorCode == 40403) {
            showSecurityDialog(activity)
        } else {
            LoginExceptionDispatcher.handleLoginError(
                e,
                activity,
                transmitBean.isAddingMultiAccount,
                transmitBean.previousUserId
            )
        }
    }

    /**
     * The avatar page opens on whatever AppInfoRouter reports as the top activity, not on this
     * helper's context.
     */
    private fun loginWithService(
        isAddingMultiAccount: Boolean,
        authActivityName: String?,
        isPhoneVerifyLogin: Boolean,
        hasLoginBefore: Boolean
    ) {
        AppAssembler.getService(AvatarFileService::class.java)
            .openAvatarPage(
                AppAssembler.getService(AppInfoRouter::class.java).getTopActivity(),
                isAddingMultiAccount,
                authActivityName,
                isPhoneVerifyLogin,
                hasLoginBefore
            )
    }

    /**
     * The hashCode suffix tells instances apart in logs, whereas getKobaltViewId returns the same
     * value for every instance.
     */
    fun getLogTag(): String {
        return "AccountRequestLuaManager${this.hashCode()}"
    }

    /**
     * 提交短信验证码的接口
     *
     */
    fun submitSmsCode(smscode: String) {
        // Passing null replaces any stored phoneVerifyCallback, so a success started here notifies
        // no Lua function.
        loginWithPhoneCode(areaCode, phoneNumber, smscode, null)
    }

    /**
     * Sends the code saved by the last loginWithVerifyCode, not a code passed in.
     */
    fun verifyPhone(areaCode: String?, phoneNumber: String?) {
        viewModel.verifyPhoneCode(
            verifyCode = verifyCode,
            countryCode = areaCode,
            phonenumber = phoneNumber
        )
    }

    /**
     * 请求发送短信验证码
     *
     * @param areaCode 区号
     * @param phoneNumber 手机号
     * @param channelType 渠道类型
     * @param luaFunction 回调方法
     */
    fun requestPhoneCode(areaCode: String, phoneNumber: String, channelType: Int, luaFunction: LuaFunction?) {
        // Each call replaces the callback, so only the latest caller hears the verification-code
        // result.
        phoneLoginCallback = luaFunction
        this.areaCode = areaCode
        this.phoneNumber = phoneNumber
        viewModel.sendVerificationCode(areaCode, phoneNumber, channelType)
    }

    /**
     * 使用短信验证码方式登录
     *
     * @param countryCode 区号
     * @param phoneNumber 手机号
     * @param smscode 验证码
     * @param callback 回调
     */
    fun loginWithPhoneCode(countryCode: String, phoneNumber: String, smscode: String, callback: LuaFunction?) {
        phoneVerifyCallback = callback
        viewModel.verifyPhoneCode(
            countryCode = countryCode,
            phonenumber = phoneNumber,
            verifyCode = smscode
        )
    }

    /**
     * 使用autoToken登录
     *
     * @param inputAccount 登录账号
     * @param autoToken AutoToken
     * @param callback 回调 CallbackFunction
     */
    fun loginWithAutoToken(inputAccount: String, autoToken: String, callback: LuaFunction?) {
        // The account is kept for retryPasswordLogin, but the password field is left as it was.
        this.inputAccount = inputAccount
        autoLoginCallback = callback
        viewModel.loginWithAutoToken(
            inputAccount = inputAccount,
            autoToken = autoToken
        )
    }

    fun loginWithPassword(
        inputAccount: String,
        inputPassword: String,
        callback: LuaFunction?,
        paramMap: Map<String, String>
    ) {
        this.inputAccount = inputAccount
        this.inputPassword = inputPassword
        passwordLoginCallback = callback
        // paramMap is copied into a new mutable map, so the caller's map is not handed on.
        viewModel.loginWithPassword(
            inputAccount = inputAccount,
            inputPassword = inputPassword,
            paramMap = paramMap.toMutableMap()
        )
    }

    fun loginWithVerifyCode(
        areaCode: String?,
        phoneNumber: String?,
        verifyCode: String,
        callback: LuaFunction?,
        paramMap: Map<String, String>?
    ) {
        this.verifyCode = verifyCode
        phoneVerifyCallback = callback
        viewModel.verifyPhoneCode(
            verifyCode = verifyCode,
            countryCode = areaCode,
            phonenumber = phoneNumber,
            extraParam = paramMap
        )
    }

    /**
     * 使用短信token登录
     *
     */
    fun loginWithSmsToken(smsToken: String = "", areaCode: String? = null, phoneNumber: String? = null, function: LuaFunction? = null) {
        // With the defaults, an empty token and null area code and number are sent.
        phoneVerifyCallback = function
        viewModel.verifyPhoneCode(
            countryCode = areaCode,
            phonenumber = phoneNumber,
            smsToken = smsToken
        )
    }

    fun quickLogin(callback: LuaFunction?) {
        quickVerifyCallback = callback
        // The outcome arrives through verifySdkTokenRequest or getSdkTokenFail. The listener is
        // unregistered in onDestroy.
        viewModel.registerSdkListener()
    }

    fun loginWithSession(id: String, session: String, accountName: String, callback: LuaFunction?) {
        viewModel.loginWithSession(
            id = id,
            session = session,
            accountName = accountName
        )
    }

    /**
     * 用保存的token重试快捷登录
     *
     */
    fun retryTokenLogin() {
        // This uses the token saved by the last verifySdkTokenRequest success, which is "" before
        // any such success.
        viewModel.quickLogin(sessionToken, true)
    }

    /**
     * Resends the account and password stored by the last loginWithPassword, or the account from
     * loginWithAutoToken.
     */
    fun retryPasswordLogin() {
        viewModel.loginWithPassword(inputAccount, inputPassword)
    }

    override fun invalidate() {

    }

    override fun getKobaltViewId(): String {
        return "AccountRequestLuaManager"
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Each override calls super and then forwards the same event to lifecycleRegistry.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Pairs with registerSdkListener in quickLogin and runs after ON_DESTROY has been handled.
        viewModel.unregisterSdkListener()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

    }

    companion object
}
