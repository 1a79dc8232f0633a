/*
 * Bridges Lua script calls for setting, changing and recovering a password to a
 * ChangePasswordViewModel, and reports results back through a stored LuaFunction. Each public
 * entry point saves its callback and starts one request on the view model. The init block
 * subscribes to the state of each of the four requests: Loading shows a wait dialog, Success or
 * Fail hides it, and the async result drives toasts, dialogs, the callback and, in some cases, a
 * forced logout. The class is its own LifecycleOwner, with a registry advanced from the lifecycle
 * callbacks it receives.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.api.LoginApi
import com.talvetra.android.login.base.StringCallback
import com.talvetra.android.login.security.view.SecurityCodeDialog
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mm.kobalt.presentation.viewmodel.FailState as Fail
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as InvalidatableViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState as Loading
import com.talvetra.android.mm.kobalt.presentation.viewmodel.SuccessState as Success
import com.talvetra.android.mm.kobalt.presentation.viewmodel.businessViewModel
import com.talvetra.android.mvvm.DiComponentHolder
import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordState
import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordViewModel
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.android.view.dialog.DialogUtils
import com.talvetra.momo.exception.HttpException406
import com.talvetra.http.exception.HttpBaseException
import info.xudshen.android.appasm.AppAssembler
import org.luaj.vm2.LuaFunction

class ChangePwdRequsetBridgeHelper
constructor(context: Context) : InvalidatableViewModel, BaseLoginRequestLuaBridgeHelper(context), DiComponentHolder {

    override fun getKobaltViewId(): String = "ChangePasswordManager"

    fun getTaskTag(): String = "ChangePasswordManager${hashCode()}"

    // Owned by this object; it changes state only through the four overrides below.
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun invalidate() {
    }

    // Each override calls super first and then moves the registry, so the registry follows only
    // the create, resume, pause and destroy events delivered here.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    // Created lazily, but first read in init, so the view model exists once construction finishes.
    private val viewModelLazy = businessViewModel(ChangePasswordViewModel::class)

    private val viewModel
        get() = viewModelLazy.value

    // Property initializers and init run in declaration order, so lifecycleRegistry and
    // viewModelLazy are ready here. The callback field is declared below, but these lambdas read
    // it only when a result arrives.
    init {
        registerLifecycleObserver()

        viewModel.selectSubscribe(ChangePasswordState::setPwdRequest, deliveryMode = uniqueOnly()) {
            when (it) {
                is Loading -> showLoadingDialog("请稍后，正在提交...")
                is Success,
                is Fail ->  hideLoadingDialog()
            }
        }

        // On failure the callback gets false and any non-empty message is toasted.
        // HttpException406 also shows a single-button dialog if an activity is present, and an
        // HttpBaseException with errorCode 111 calls logout() alone, without onPwdChanged.
        viewModel.asyncSubscribe(ChangePasswordState::setPwdRequest, deliveryMode = uniqueOnly(),
                onFail = {
                    callback?.call(false)
                    if (!TextUtils.isEmpty(it.message)) {
                        Toaster.show(it.message)
                    }
                    if (it is HttpException406) {
                        val dialog = DialogUtils.makeSingleButton(context, it.message, null)
                        activity?.showDialog(dialog)
                    } else if (it is HttpBaseException && it.errorCode == 111) {
                        logout()
                    }
                }, onSuccess = {
                    callback?.call(it)
                    if (it) {
                        Toaster.show("密码修改成功")
                        onPwdChanged()
                    } else {
                        Toaster.show("密码修改失败")
                    }
                })

        viewModel.selectSubscribe(ChangePasswordState::changePwdRequest, deliveryMode = uniqueOnly()) {
            when (it) {
                is Loading -> showLoadingDialog("请稍后，正在提交...")
                is Success,
                is Fail ->  hideLoadingDialog()
            }
        }

        // Unlike setPwdRequest, there is no errorCode 111 branch here. Success always reports
        // true, whatever value arrives.
        viewModel.asyncSubscribe(ChangePasswordState::changePwdRequest, deliveryMode = uniqueOnly(),
                onFail = {
                    callback?.call(false)
                    if (!TextUtils.isEmpty(it.message)) {
                        Toaster.show(it.message)
                    }
                    if (it is HttpException406) {
                        val dialog = DialogUtils.makeSingleButton(context, it.message, null)
                        activity?.showDialog(dialog)
                    }
                }, onSuccess = {
                    callback?.call(true)
                    Toaster.show("密码修改成功")
                    onPwdChanged()
                })

        // Uses its own loading text. Its result never touches the Lua callback.
        viewModel.selectSubscribe(ChangePasswordState::forgetPwdRequest, deliveryMode = uniqueOnly()) {
            when (it) {
                is Loading -> showLoadingDialog("下载中...")
                is Success,
                is Fail ->  hideLoadingDialog()
            }
        }

        viewModel.asyncSubscribe(ChangePasswordState::forgetPwdRequest, deliveryMode = uniqueOnly(),
                onFail = {
                    if (!TextUtils.isEmpty(it.message)) {
                        Toaster.show(it.message)
                    }
                }, onSuccess = {
                    AppAssembler.getService(GotoRouter::class.java).executeGoto(it, this.context)
                })

        viewModel.selectSubscribe(ChangePasswordState::thirdChangePwdRequest, deliveryMode = uniqueOnly()) {
            when (it) {
                is Loading -> showLoadingDialog("请稍后，正在提交...")
                is Success,
                is Fail ->   hideLoadingDialog()
            }
        }

        // For this request, errorCode 111 runs onPwdChanged, which adds the server session logout
        // before the local logout.
        viewModel.asyncSubscribe(ChangePasswordState::thirdChangePwdRequest, deliveryMode = uniqueOnly(),
                onFail = {
                    callback?.call(false)
                    if (!TextUtils.isEmpty(it.message)) {
                        Toaster.show(it.message)
                    }
                    if (it is HttpException406) {
                        val dialog = DialogUtils.makeSingleButton(context, it.message, null)
                        activity?.showDialog(dialog)
                    } else if (it is HttpBaseException && it.errorCode == 111) {
                        onPwdChanged()
                    }
                }, onSuccess = { callback?.call(it) })
    }

    // A single slot shared by all requests. Each entry point overwrites it before starting its
    // request, so the latest call receives whichever result arrives next.
    private var callback: LuaFunction? = null

    /**
     * 修改密码
     */
    fun changePwdWithToken(oldPwd: String, newPwd: String, token: String, callback: LuaFunction) {
        this.callback = callback
        viewModel.changePassword(oldPwd, newPwd, token)
    }

    fun changePwdByType(newPwd: String, type: String, callback: LuaFunction) {
        this.callback = callback
        // Its outcome is handled by the setPwdRequest subscribers in init.
        viewModel.setPassword(newPwd, type)
    }

    fun changePwdThirdIdMode1(newPwd: String, thirdId: String, callback: LuaFunction) {
        this.callback = callback
        // The two ThirdId variants differ only in the mode number passed first.
        viewModel.thirdChangePassword(1, newPwd, thirdId)
    }

    fun changePwdThirdIdMode2(newPwd: String, thirdId: String, callback: LuaFunction) {
        this.callback = callback
        viewModel.thirdChangePassword(2, newPwd, thirdId)
    }

    /**
     * 修改或设置密码完成回调
     */
    fun onPwdChanged() {
        // The session is read before logout() runs, because logout() removes the account. If there
        // is no current user, the !! throws; the exception is logged and the local logout still
        // happens.
        try {
            val accountManager = AccountKit.getAccountManager()
            val user = accountManager.currentUser
            val sessionLogoutTask = SessionLogoutTask(user!!.session)
            // The server call runs on the executor, so this method does not wait for it.
            TaskExecutor.execute(2, sessionLogoutTask)
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module", e)
        }
        logout()
    }


    // Swallows every exception from the server call, so a failed remote logout is only logged.
    private class SessionLogoutTask(private val session: String?) : Runnable {
        override fun run() {
            try {
                LoginApi.getInstance().logoutMomo(session, 3)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module", e)
            }
        }
    }

    /**
     * 强制退出
     */
    private fun logout() {
        // Removes the account and logs it out by the current user id. If the current user still
        // reports being logged in afterwards, that user is logged out too, and then the avatar
        // cache is cleared.
        val accountManager = AccountKit.getAccountManager()
        val uid = accountManager.currentUserId
        accountManager.removeAccount(uid)
        accountManager.logout(uid)
        if (accountManager.currentUser?.hasLogin() == true) {
            accountManager.logoutCurrentUser()
        }
        AppAssembler.getService(AvatarFileService::class.java).clearAvatarCache()
    }


    /**
     * 需要 验证码/验证手机 (输入旧密码 进行修改)
     */
    fun changePwdWithVerify(oldPassword: String, newPassword: String, callback: LuaFunction) {
        // The callback is stored only when the dialog returns a token, through changePwdWithToken.
        // If there is no activity, the dialog is never shown and no request starts.
        val verify = SecurityCodeDialog(context)
        verify.setResultListener(StringCallback { token ->
                changePwdWithToken(oldPassword, newPassword, token, callback)
        })
        activity?.showDialog(verify)
    }

    // Takes no callback; the result is handled by the forgetPwdRequest subscribers.
    fun forgetPassword() {
        viewModel.forgetPassword()
    }
}
