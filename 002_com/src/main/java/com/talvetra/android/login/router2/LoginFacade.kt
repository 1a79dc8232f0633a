/*
 * Declares the login module's entry points for other code: opening the login, verify, register,
 * multi-account, third-party and change-password screens, building intents and broadcast
 * receivers, forwarding account-binding requests, and reading or resetting logging,
 * permission-refusal and avatar-check state. LoginFacadeImpl supplies every method, mostly by
 * delegating to helpers inside the login module.
 */
package com.talvetra.android.login.router2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.android.login.base.bean.UserLike
import com.talvetra.android.login.password.bean.PwdCheckResult
import com.talvetra.framework.base.BaseReceiver

interface LoginFacade {

    fun openLoginPage(context: Context, loginSource: String, needAnimation: Boolean)

    fun openVerifyPage(context: Context, loginSource: String, needAnimation: Boolean)

    fun openRegisterPage(context: Context, loginSource: String, phone: String?, needAnimation: Boolean)

    fun startMultiAccountPage(context: Context)

    /**
     * In LoginFacadeImpl this is true for every class name isThirdLoginPage accepts plus the
     * multi-account page, and a null name gives false.
     */
    fun isLoginPage(clsName: String?): Boolean

    fun isThirdLoginPage(clsName: String?): Boolean

    fun getLoginGotoAction(): String

    fun getLoginGotoActions(): List<String>

    fun logStatus(status: String)

    fun isMultiAccountEnabled(): Boolean

    fun putRefusePermissionExtra(intent: Intent, refuse: Boolean)

    /**
     * The caller keeps the returned receiver, and block runs only for the back-to-auth broadcast
     * action.
     */
    fun registerBackToAuthReceiver(context: Context, block: () -> Unit): BaseReceiver

    fun startThirdLogin(context: Context, type: Int)

    fun setLoginTab(tabCount: Int)

    fun finishLoginFlow(activity: Activity)

    fun openChangePasswordWithUser(context: Context, user: UserLike?)

    fun openChangePasswordWithResult(context: Context, result: PwdCheckResult?)

    fun openChangePasswordPhone(context: Context)

    @Throws(Exception::class)
    fun requestAccountBinding(phone: String, smsId: String, bindSource: String, logGrow: String): String

    @Throws(Exception::class)
    fun requestAccountBindingWithExtra(phone: String, smsId: String, smsContent: String, thirdTokens: String, ts: String): String

    /**
     * Declared nullable, but LoginFacadeImpl returns an empty string rather than null when no
     * content exists.
     */
    fun getPhoneDialogContent(): String?

    fun getThirdDialogContent(): String?

    fun getLogTypeFirst(): Int

    fun getLogTypeSecond(): Int

    fun clearLogState()

    fun isAvatarCheckEnabled(): Boolean

    fun resetAvatarCheck()

    fun markAuthRefused(isPhone: Boolean)

    fun registerLoginStateReceiver(context: Context, successBlock: () -> Unit, failBlock: () -> Unit): BaseReceiver

    fun createBindPhoneIntent(context: Context, needFinish: Boolean): Intent
}
