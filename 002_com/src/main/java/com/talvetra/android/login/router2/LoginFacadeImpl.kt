/*
 * Implements LoginFacade mostly by forwarding to login helpers, to LoginApi, and to the
 * LoginRouter and LoginNavigator services that AppAssembler looks up on each call. The three
 * open*Page methods build an intent through LoginNavigator with a page code (1 login, 2 register,
 * 3 verify) and start it from the best available context. finishLoginFlow uses state held in
 * LoginStateHolder and clears it afterwards, so it acts once per stored registration. The receiver
 * methods attach listeners that turn broadcast actions into caller callbacks.
 */
package com.talvetra.android.login.router2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.android.LoginUrls
import com.talvetra.android.R
import com.talvetra.android.login.api.LoginApi
import com.talvetra.android.login.base.bean.UserLike
import com.talvetra.android.login.bindphone.view.BindPhoneStatusActivity
import com.talvetra.android.login.brocast.BackToAuthPageReceiver
import com.talvetra.android.login.brocast.LoginStateChangedReceiver
import com.talvetra.android.login.multi.util.MultiAccountManager
import com.talvetra.android.login.multi.view.MultiAccountActivity
import com.talvetra.android.login.password.bean.PwdCheckResult
import com.talvetra.android.login.utils.TextStyleHelper
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.android.mvvm.common.utils.AuthGuideHelper
import com.talvetra.android.mvvm.common.utils.AvatarCheckHelper
import com.talvetra.android.mvvm.common.utils.RefusePermissionState
import com.talvetra.android.mvvm.common.utils.LoginStateHolder
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.android.mvvm.luaview.view.LoginVerifyLuaActivity
import com.talvetra.android.mvvm.luaview.view.RegisterLuaActivity
import com.talvetra.android.mvvm.thirdlogin.presentation.view.ThirdLoginActivity
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.framework.location.LocationCache
import com.talvetra.mls.MLSBundleUtils
import info.xudshen.android.appasm.AppAssembler
import java.util.ArrayList
import java.util.HashMap

class LoginFacadeImpl : LoginFacade {

    /**
     * Only builds the intent, and the caller decides when to start it. The needFinish flag travels
     * under key_is_need_finish for BindPhoneStatusActivity.
     */
    override fun createBindPhoneIntent(context: Context, needFinish: Boolean): Intent {
        val intent = Intent(context, BindPhoneStatusActivity::class.java)
        intent.putExtra("key_is_need_finish", needFinish)
        return intent
    }

    /**
     * The listener filters by action, so any broadcast other than LoginUrls.backToAuthAction that
     * reaches this receiver is ignored. The receiver is returned for the caller to keep.
     */
    override fun registerBackToAuthReceiver(context: Context, block: () -> Unit): BaseReceiver {
        val receiver = BackToAuthPageReceiver(context)
        receiver.setReceiveListener(object : BaseReceiver.ReceiveListener {
            override fun onReceive(intent: Intent?) {
                if (intent?.action == LoginUrls.backToAuthAction) {
                    block.invoke()
                }
            }
        })
        return receiver
    }

    override fun registerLoginStateReceiver(context: Context, successBlock: () -> Unit, failBlock: () -> Unit): BaseReceiver {
        val receiver = LoginStateChangedReceiver(context)
        receiver.setReceiveListener(object : BaseReceiver.ReceiveListener {
            override fun onReceive(intent: Intent?) {
                // A null intent, or an action other than success or failure, triggers neither
                // callback.
                if (intent != null) {
                    when {
                        intent.action == LoginUrls.loginSuccessAction -> {
                            successBlock()
                        }
                        intent.action == LoginUrls.loginFailedAction -> {
                            failBlock()
                        }
                        else -> {
                        }
                    }
                }
            }
        })
        return receiver
    }

    override fun requestAccountBinding(phone: String, smsId: String, bindSource: String, logGrow: String): String {
        return LoginApi.getInstance().requestChangePhoneCode(phone, smsId, bindSource, logGrow)
    }

    override fun requestAccountBindingWithExtra(phone: String, smsId: String, smsContent: String, thirdTokens: String, ts: String): String {
        return LoginApi.getInstance().changePhone(phone, smsId, smsContent, thirdTokens, ts)
    }

    /**
     * Builds a new list on every call, so callers may change it freely. It holds nine actions in
     * this order, including the single goto_login value that getLoginGotoAction returns.
     */
    override fun getLoginGotoActions(): List<String> {
        val actions = ArrayList<String>()
        actions.add("goto_safe_auto_login")
        actions.add("goto_add_account_login")
        actions.add("goto_login")
        actions.add("goto_register")
        actions.add("goto_register_myinfo_page")
        actions.add("goto_smvalidate_success")
        actions.add("goto_half_switch_account")
        actions.add("goto_verify_register")
        actions.add("goto_countrycode_select")
        return actions
    }

    override fun setLoginTab(tabCount: Int) {
        TextStyleHelper.instance.setLoginTab(tabCount)
    }

    /**
     * Does nothing unless LoginStateHolder.registerInfo is set, and the screen it finishes or
     * sends home is the one in LoginStateHolder.activityRef. The steps run in order and stop at
     * the first that applies: a location upload that LoginRouter accepts, then a jump to home when
     * the network is up, otherwise just finishing the stored activity.
     */
    override fun finishLoginFlow(activity: Activity) {
        LoginStateHolder.registerInfo?.apply {
            LoginStateHolder.activityRef?.get()?.apply {
                // Coordinates fall back to LocationCache and the token falls back to an empty
                // string when LoginStateHolder has none. A true result skips the home jump and
                // finish below.
                if (AppAssembler.getService(LoginRouter::class.java).tryUploadLocation(this, momoId, thirdRegisterType, session,
                                LoginStateHolder.latitude ?: LocationCache.getLatitude(),
                                LoginStateHolder.longitude ?: LocationCache.getLongitude(), LoginStateHolder.loginToken ?: "", true)) {
                    // This label exits only the inner apply, so the cleanup of registerInfo and
                    // activityRef below still runs.
                    return@apply
                }
                if (AppAssembler.getService(LoginRouter::class.java).isNetworkAvailable()) {
                    AppAssembler.getService(LoginRouter::class.java).jumpToHome(this, false, true, LoginStateHolder.quickLoginActive)
                    finish()
                    return@apply
                }
                // Reached when no upload was accepted and the network is down, so the stored
                // activity is finished without going home.
                LoginStateHolder.activityRef?.get()?.apply {
                    finish()
                }
            }
            // Clearing both fields makes a repeat call do nothing until the holder is filled
            // again, and it drops the activity reference.
            LoginStateHolder.registerInfo = null
            LoginStateHolder.activityRef = null
        }
    }

    /**
     * Starts directly from the given context with no fallback or flags. Unlike openLoginPage, the
     * caller must therefore pass a context that Android allows to start an activity, normally an
     * Activity.
     */
    override fun startMultiAccountPage(context: Context) {
        val intent = Intent(context, MultiAccountActivity::class.java)
        intent.putExtra("key_multi_source", "more_frame")
        context.startActivity(intent)
    }

    override fun startThirdLogin(context: Context, type: Int) {
        val intent = Intent(context, ThirdLoginActivity::class.java)
        // Only the type is set on the transmit bean; the third login screen reads it as registerType.
        val trans = LoginRegisterTransmitBean(registerType = type)
        intent.putExtra("key_login_register_transmit_model", trans)
        context.startActivity(intent)
    }

    /**
     * The three change-password methods open the same Lua page and differ only in extras. Here a
     * user whose userId is "wx" sends type "weixin", any other userId is sent unchanged, and
     * userName becomes thirdId. A null user leaves only enable = 0.
     */
    override fun openChangePasswordWithUser(context: Context, user: UserLike?) {
        val data = MLSBundleUtils.createInitData(LoginUrls.changePasswordPageUrl)
        val params = HashMap<String, Any?>()
        user?.apply {
            val type = if (userId == "wx") "weixin" else userId
            params["type"] = type
            params["thirdId"] = userName
        }
        params["enable"] = 0
        data.extras = params
        AppAssembler.getService(LoginNavigator::class.java).openLuaPage(context, data)
    }

    /**
     * The check result's token is sent under the type key and enable is 1, and a null result sends
     * only enable = 1.
     */
    override fun openChangePasswordWithResult(context: Context, result: PwdCheckResult?) {
        val data = MLSBundleUtils.createInitData(LoginUrls.changePasswordPageUrl)
        val params = HashMap<String, Any?>()
        result?.apply {
            params["type"] = token
        }
        params["enable"] = 1
        data.extras = params
        AppAssembler.getService(LoginNavigator::class.java).openLuaPage(context, data)
    }

    /**
     * Fixed extras: type "phone" with enable = 0.
     */
    override fun openChangePasswordPhone(context: Context) {
        val data = MLSBundleUtils.createInitData(LoginUrls.changePasswordPageUrl)
        val params = HashMap<String, Any?>()
        params["type"] = "phone"
        params["enable"] = 0
        data.extras = params
        AppAssembler.getService(LoginNavigator::class.java).openLuaPage(context, data)
    }

    /**
     * Starts the register page (code 2) with the phone prefilled in the transmit bean. The context
     * is chosen in order: an Activity context is used directly, otherwise the current activity
     * from LoginRouter, and failing both the application context with FLAG_ACTIVITY_NEW_TASK,
     * which Android requires there. The slide and sparkle transition applies only when an activity
     * starts the page, because overridePendingTransition is an Activity method.
     */
    override fun openRegisterPage(context: Context, loginSource: String, phone: String?, needAnimation: Boolean) {
        val trans = LoginRegisterTransmitBean(loginSource = loginSource, verifyCodePhone = phone)
        val intent = AppAssembler.getService(LoginNavigator::class.java).createLoginRegisterIntent(context, trans, 2)
        val act = AppAssembler.getService(LoginRouter::class.java).getCurrentActivity()
        val intentContext = context
        if (intentContext is Activity) {
            intentContext.startActivity(intent)
            if (needAnimation) {
                intentContext.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, R.anim.login_fix_sparkle_300ms)
            }
        } else if (act != null) {
            act.startActivity(intent)
            if (needAnimation) {
                act.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, R.anim.login_fix_sparkle_300ms)
            }
        } else {
            // Assigning flags replaces any flags the navigator put on the intent rather than
            // adding to them.
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppAssembler.getService(LoginRouter::class.java).getAppContext().startActivity(intent)
        }
    }

    /**
     * Same start sequence as openRegisterPage, with page code 3 and only the login source in the
     * bean.
     */
    override fun openVerifyPage(context: Context, loginSource: String, needAnimation: Boolean) {
        val trans = LoginRegisterTransmitBean(loginSource = loginSource)
        val intent = AppAssembler.getService(LoginNavigator::class.java).createLoginRegisterIntent(context, trans, 3)
        val act = AppAssembler.getService(LoginRouter::class.java).getCurrentActivity()
        val intentContext = context
        if (intentContext is Activity) {
            intentContext.startActivity(intent)
            if (needAnimation) {
                intentContext.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, R.anim.login_fix_sparkle_300ms)
            }
        } else if (act != null) {
            act.startActivity(intent)
            if (needAnimation) {
                act.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, R.anim.login_fix_sparkle_300ms)
            }
        } else {
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppAssembler.getService(LoginRouter::class.java).getAppContext().startActivity(intent)
        }
    }

    /**
     * Same start sequence as openRegisterPage, with page code 1 and no phone.
     */
    override fun openLoginPage(context: Context, loginSource: String, needAnimation: Boolean) {
        val trans = LoginRegisterTransmitBean(loginSource = loginSource)
        val intent = AppAssembler.getService(LoginNavigator::class.java).createLoginRegisterIntent(context, trans, 1)
        val act = AppAssembler.getService(LoginRouter::class.java).getCurrentActivity()
        val intentContext = context
        if (intentContext is Activity) {
            intentContext.startActivity(intent)
            if (needAnimation) {
                intentContext.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, R.anim.login_fix_sparkle_300ms)
            }
        } else if (act != null) {
            act.startActivity(intent)
            if (needAnimation) {
                act.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, R.anim.login_fix_sparkle_300ms)
            }
        } else {
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppAssembler.getService(LoginRouter::class.java).getAppContext().startActivity(intent)
        }
    }

    override fun putRefusePermissionExtra(intent: Intent, refuse: Boolean) {
        intent.putExtra("KEY_REFUSE_PERMISSION", refuse)
    }

    /**
     * The shared refused flag is set only for phone auth, while AuthGuideHelper hears of the
     * refusal in both cases.
     */
    override fun markAuthRefused(isPhone: Boolean) {
        if (isPhone) {
            RefusePermissionState.refused.set(true)
        }
        AuthGuideHelper.instance.onRefused()
    }

    /**
     * Exact match against four activity class names, so a null or any other name gives false.
     */
    override fun isThirdLoginPage(clsName: String?): Boolean {
        return clsName == ThirdLoginActivity::class.java.name
                || clsName == LoginLuaActivity::class.java.name
                || clsName == LoginVerifyLuaActivity::class.java.name
                || clsName == RegisterLuaActivity::class.java.name
    }

    override fun getLoginGotoAction(): String {
        return "goto_login"
    }

    /**
     * Accepts everything isThirdLoginPage does, plus MultiAccountActivity.
     */
    override fun isLoginPage(clsName: String?): Boolean {
        return isThirdLoginPage(clsName) || clsName == MultiAccountActivity::class.java.name
    }

    override fun logStatus(status: String) {
        LoginRegisterLog.instance.logRequestTime(status)
    }

    override fun isMultiAccountEnabled(): Boolean {
        return MultiAccountManager.instance.isEnabled()
    }

    /**
     * Both log-type getters return LoginRegisterLog constants unchanged.
     */
    override fun getLogTypeFirst(): Int {
        return LoginRegisterLog.LOG_TYPE_FIRST
    }

    override fun getLogTypeSecond(): Int {
        return LoginRegisterLog.LOG_TYPE_SECOND
    }

    /**
     * Answered by AuthGuideHelper's enabled state, while the dialog content and reset below go
     * through AvatarCheckHelper.
     */
    override fun isAvatarCheckEnabled(): Boolean {
        return AuthGuideHelper.instance.isEnabled()
    }

    /**
     * Falls back to an empty string when there is no content or no phone text, so the result is
     * never null despite the String? type.
     */
    override fun getPhoneDialogContent(): String? {
        return AvatarCheckHelper.getInstance().getContent()?.phoneDialogContent ?: ""
    }

    override fun getThirdDialogContent(): String? {
        return AvatarCheckHelper.getInstance().getContent()?.thirdDialogContent ?: ""
    }

    override fun resetAvatarCheck() {
        AvatarCheckHelper.getInstance().clear()
    }

    override fun clearLogState() {
        LoginRegisterLog.instance.initState()
    }
}
