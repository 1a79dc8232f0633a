/*
 * Switches the app to a stored account and, when that fails, offers a manual phone login instead.
 * switchAccount shows a loading dialog that cannot be cancelled and runs loginTask with an
 * AccountSwitchCallback. loginWithPhone builds a DeviceInfo from the stored account and runs
 * switchTask with an inline subscriber. On success, both paths show a toast and open a page
 * through AvatarFileService. On failure, they close the dialog, may drop the stored account
 * through logoutAccount, and show a confirm dialog whose confirm button opens the Lua login page
 * filled in with the phone number.
 */
package com.talvetra.android.mvvm.phonelogin.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.talvetra.android.LoginUrls
import com.talvetra.android.login.device.DeviceInfo
import com.talvetra.android.login.logout.AccountLoginCheck
import com.talvetra.android.login.logout.LoginSubscriber
import com.talvetra.android.login.multi.exception.LoginNewAccountException
import com.talvetra.android.login.multi.exception.LogoutPreviousAccountException
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.login.session.LoginRequester
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.utils.SnsKeyUtils
import com.talvetra.android.mvvm.luaview.data.util.toMap
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory
import com.talvetra.framework.rxjava.interactor.CommonSubscriber
import com.talvetra.framework.storage.kv.KV
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit
import com.talvetra.moarch.account.AccountUser
import com.talvetra.momo.android.view.dialog.DialogUtils
import com.talvetra.momo.android.view.dialog.LoadingDialog
import org.luaj.vm2.LuaFunction
import info.xudshen.android.appasm.AppAssembler

class AccountSwitchHelper {

    /**
     * loginTask backs switchAccount and switchTask backs loginWithPhone. Both are built once per
     * helper and reused on every call.
     */
    private val loginTask = AccountLoginCheck(ExecutorFactory.getInstance().getThreadExecutor(), ExecutorFactory.getInstance().getPostExecutionThread())
    private val switchTask = LoginSubscriber(LoginRequester())

    /**
     * The dialog ignores the back key and outside touches, so it stays up until a subscriber
     * callback calls activity.closeDialog().
     */
    private fun showLoadingDialog(activity: BaseActivity, text: String) {
        val dialog = LoadingDialog(activity, text).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(null)
        }

        activity.showDialog(dialog)
    }

    /**
     * This is the no-op listener for the cancel button, so pressing it adds no action beyond what
     * the dialog does itself.
     */
    private object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /**
     * Starts LoginLuaActivity with the account-login page URL and a transmit bean tagged with the
     * switch login source, which fills in the area code and phone number.
     */
    private fun openLoginLua(context: Context, phoneNumber: String, areaCode: String) {
        val data = MLSBundleUtils.createInitData(LoginUrls.accountLoginPageUrl)
        val loginRegisterTransmitModel = LoginRegisterTransmitBean(
            loginSource = "login_source_bindceiling_swich",
            verifyCodeArea = areaCode,
            verifyCodePhone = phoneNumber
        )
        // The bean is passed twice: flattened into the page's init extras through toMap(3), and as
        // a whole Intent extra under key_login_register_transmit_model.
        data.extras = loginRegisterTransmitModel.toMap(3)
        LoginLuaActivity::class.java.let {
            val intent = Intent(context, it).apply {
                putExtras(MLSBundleUtils.createBundle(data))
                putExtra(
                    "key_login_register_transmit_model",
                    loginRegisterTransmitModel
                )
            }
            context.startActivity(intent)
        }
    }

    /**
     * Shown after a failed switch or login. The confirm button opens the Lua login page and then
     * calls function, while the cancel button does neither.
     */
    fun showManualLoginDialog(
        context: Context,
        phoneNumber: String,
        areaCode: String,
        function: LuaFunction?
    ) {
        val listener = DialogInterface.OnClickListener { _, _ ->
            openLoginLua(context, phoneNumber, areaCode)
            function?.call()
        }

        val dialog: DialogUtils = DialogUtils.makeConfirm(
            context,
            "选择的帐号，不可直接切换需要手动登录",
            "取消",
            "去登录",
            DismissClickListener,
            listener
        ).apply {
            setTitle("切换失败")
        }
        dialog.show()
    }

    /**
     * Logs in to accountUser with its stored loginWithoutPwdToken instead of going through
     * loginTask. The loading dialog shown first is closed in onError or onComplete.
     */
    fun loginWithPhone(
        activity: BaseActivity,
        accountUser: AccountUser,
        phoneNumber: String,
        areaCode: String,
        function: LuaFunction?
    ) {
        showLoadingDialog(activity, "正在登录，请稍后...")
        val password = accountUser.loginWithoutPwdToken
        // barcode stays empty unless the mm_weixin_id key holds a value, in which case SnsKeyUtils
        // extracts the part for this account id.
        val keyWx = KV.getString("mm_weixin_id", "")
        var barcode = ""
        if (!TextUtils.isEmpty(keyWx)) {
            barcode = SnsKeyUtils.extractValue(accountUser.id, keyWx)
        }

        val accountManager = AccountKit.getAccountManager()
        val hasLogin = accountManager.isLoggedIn()
        // A logged-in account stays logged in beside the one this login adds.
        val model = DeviceInfo().apply {
            mac = accountUser.id
            // Android id and imei are blank; this login uses the momoid and the token stored on
            // the account.
            androidId = ""
            imei = ""
            serial = barcode
            token = password
            enabled = hasLogin
            name = "login_source_bindceiling_swich"
        }

        // On success, the activity's result is set to RESULT_OK before the avatar page opens, and
        // hasLogin and the Boolean result are passed to it.
        switchTask?.execute(object : CommonSubscriber<Boolean>() {
            override fun onNext(data: Boolean) {
                super.onNext(data)
                Toaster.show("帐号切换成功，去设置里换绑吧")
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK)
                    AppAssembler.getService(AvatarFileService::class.java).openAvatarPage(
                        activity,
                        hasLogin,
                        "",
                        false,
                        data
                    )
                }
            }

            // Any failure here drops the stored account unconditionally, unlike
            // AccountSwitchCallback, which first checks the error code.
            override fun onError(e: Throwable) {
                activity.closeDialog()
                logoutAccount(accountUser)
                showManualLoginDialog(activity, phoneNumber, areaCode, function)
            }

            // function is called here, after success, and the loading dialog is closed.
            override fun onComplete() {
                function?.call()
                activity.closeDialog()
            }
        }, model)
    }

    /**
     * Logs the account out only if it is logged in, then removes it from the account manager
     * unless its id is empty. An empty id therefore leaves the stored account list unchanged.
     */
    fun logoutAccount(accountUser: AccountUser) {
        if (accountUser.hasLogin()) {
            AccountKit.getAccountManager().logout(accountUser.id)
        }
        if (TextUtils.isEmpty(accountUser.id)) {
            return
        }
        AccountKit.getAccountManager().removeAccount(accountUser.id)
    }


    /**
     * Subscriber for switchAccount. It is an inner class so it can call showManualLoginDialog and
     * logoutAccount on this helper.
     */
    inner class AccountSwitchCallback(private val activity: BaseActivity, private val function: LuaFunction?, private val phoneNumber: String, private val areaCode: String, private val accountUser: AccountUser):
        CommonSubscriber<Boolean>() {

        override fun onComplete() {
            function?.call()
            activity.closeDialog()
        }

        override fun onNext(data: Boolean) {
            Toaster.show("帐号切换成功，去设置里换绑吧")
            // Clears the avatar cache and resets the current user's account flag to 0, then posts
            // the main-tab intent to the main thread. CLEAR_TOP and NEW_TASK clear any activities
            // above an existing main tab.
            AppAssembler.getService(AvatarFileService::class.java).clearAvatarCache()
            AccountKit.getAccountManager().setAccountFlag(AccountKit.getAccountManager().currentUserId, 0, "")
            MainThreadExecutor.post { AppAssembler.getService(AvatarFileService::class.java).getMainTabIntent(activity, true, true, false).apply {
                flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            } }
        }

        /**
         * The manual-login dialog is shown for every error before the checks below. Those checks
         * only decide whether to drop the stored account, and logout or new-account exceptions and
         * non-HTTP errors keep it.
         */
        override fun onError(e: Throwable) {
            activity.closeDialog()
            showManualLoginDialog(activity, phoneNumber, areaCode, function)
            if (e is LogoutPreviousAccountException || e is LoginNewAccountException) {
                return
            }
            if (e !is HttpBaseException) {
                return
            }
            // Drop the stored account on these error codes
            val error = e.errorCode
            // For example, 406 and 407 take the else branch and 410 takes the inner branch, so all
            // three drop the account. Any other code, such as 500, keeps it.
            if (error != 406 && error != 407) {
                if (error == 410) {
                    logoutAccount(accountUser)
                }
            } else {
                logoutAccount(accountUser)
            }
        }
    }

    /**
     * Entry point for switching. The callback closes the loading dialog when the task completes or
     * fails.
     */
    fun switchAccount(activity: BaseActivity, accountUser: AccountUser, phoneNumber: String, areaCode: String, function: LuaFunction?) {
        showLoadingDialog(activity, "正在切换帐号，请稍候...")
        loginTask?.execute(AccountSwitchCallback(activity, function, phoneNumber, areaCode, accountUser), accountUser)
    }
}
