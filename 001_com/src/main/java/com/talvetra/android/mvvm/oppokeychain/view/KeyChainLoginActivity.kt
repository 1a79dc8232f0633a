/*
 * Screen offering a one-tap login for an account whose name, avatar, id and auto-login token
 * arrive as intent extras from newIntent. Once the agreement box is checked, tapping login runs
 * loginWithKeyChain on the shared thread executor behind a non-cancelable loading dialog, and the
 * result is handled on the post-execution scheduler. On success it opens the avatar page and
 * finishes. Any failure shows a toast and backs out, and leaving through back posts the
 * KEY_EVENT_NORMAL_LOGIN_PROCESS event. Page shows, clicks and successes are each logged through
 * AccountApi.submitAbTest.
 */
package com.talvetra.android.mvvm.oppokeychain.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.talvetra.android.R
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.oppokeychain.api.AccountApi
import com.talvetra.android.mvvm.oppokeychain.api.LoginViaKeyChainParam
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.kotlin.ImageLoader
import com.talvetra.framework.kotlin.ImageType
import com.talvetra.framework.storage.kv.KV
import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.momo.android.view.dialog.LoadingDialog
import com.talvetra.momo.eventbus.EventMessage
import de.greenrobot.event.EventBus
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import info.xudshen.android.appasm.AppAssembler

class KeyChainLoginActivity : BaseActivity() {

    private lateinit var checkBox: CheckBox
    /**
     * Read from the intent in initViews. login() asserts both non-null with !!, so a launch
     * without these extras fails inside the callable and lands in the error branch.
     */
    private var momoid: String? = null
    private var androidAutotoken: String? = null
    /**
     * Kept so finish() can dispose a login still in flight; it is reassigned on each login() call.
     */
    private var loginDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_chain_login)
        // Replaces the translucent status bar with a drawn, transparent one, with content laid out
        // beneath it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decor = window.decorView
        var ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ui = ui or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decor.systemUiVisibility = ui
        window.statusBarColor = Color.parseColor("#00000000")

        // The light-status-bar flag, which gives dark icons, needs API 23, so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui = ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decor.systemUiVisibility = ui
        }
        initViews()
        // Fades the screen in; finish() pairs this with the matching fade-out.
        overridePendingTransition(R.anim.anim_in_alpha300, 0)
        // Runs on every onCreate, so a recreated screen logs the show event again.
        AccountApi.submitAbTest(
            hashMapOf(
                "type" to "login_register_show",
                "page_sign" to "nopassword",
                "page_source" to "login_source_auto"
            )
        )
    }

    fun initViews() {
        androidAutotoken = intent.getStringExtra(KEY_ANDROID_AUTO_TOKEN)
        momoid = intent.getStringExtra(KEY_MOMOID)
        // checkBox is lateinit and set only here, so login() depends on initViews having run
        // first.
        checkBox = findViewById<View>(R.id.agreement_checkbox) as CheckBox
        // The back arrow and the change-account button each log their own click sign and then
        // leave through onBackPressed, which also posts the normal-login event.
        findViewById<View>(R.id.iv_back).setOnClickListener {
            AccountApi.submitAbTest(
                hashMapOf(
                    "type" to "login_register_click",
                    "click_sign" to "click_nopassword_back"
                )
            )
            onBackPressed()
        }
        ImageLoader.load(intent.getStringExtra(KEY_USERNAME_AVATAR)).imageType(ImageType.ALBUM_250X250)
            .build()
            .into(findViewById(R.id.iv_header))
        (findViewById<View>(R.id.tv_username) as TextView).text = intent.getStringExtra(KEY_USERNAME)
        // The click is logged before login() checks anything, so taps rejected by the guards still
        // count.
        findViewById<View>(R.id.tv_login).setOnClickListener {
            AccountApi.submitAbTest(
                hashMapOf(
                    "type" to "login_register_click",
                    "click_sign" to "click_nopassword_login_button"
                )
            )
            login()
        }
        findViewById<View>(R.id.tv_change_account).setOnClickListener {
            AccountApi.submitAbTest(
                hashMapOf(
                    "type" to "login_register_click",
                    "click_sign" to "click_nopassword_notmine_button"
                )
            )
            onBackPressed()
        }
    }

    /**
     * Exits early, without a request, when isDialogShowing is set or the agreement box is
     * unchecked. Both guards run before the dialog is shown.
     */
    private fun login() {
        if (isDialogShowing) {
            return
        }

        if (!checkBox.isChecked) {
            Toaster.show("请先阅读并同意协议", 1)
            return
        }
        // Acceptance is saved per user before the request is sent, so it is kept even if the login
        // then fails.
        KV.saveUserValue("key_has_confirmed_agreement", true)
        val dialog = LoadingDialog(this, "正在登录，请稍后")
        // Non-cancelable, so the user cannot dismiss it while the request runs.
        dialog.setCancelable(false)
        showDialog(dialog)
        // fromCallable defers the blocking post until subscription. subscribeOn runs it on the
        // shared thread executor, and observeOn delivers the result on the post-execution
        // scheduler before the handlers below run.
        loginDisposable = Flowable.fromCallable {
            AccountApi.loginWithKeyChain(LoginViaKeyChainParam(momoid!!, androidAutotoken!!))
        }.subscribeOn(Schedulers.from(ExecutorFactory.getInstance().getThreadExecutor()))
            .observeOn(ExecutorFactory.getInstance().getPostExecutionThread().getScheduler())
            .subscribe(
                {
                    // A null result or any nonzero errorCode takes the failure branch. For
                    // example, a reply with no ec field parses to 1.
                    if (it != null && it.errorCode == 0) {
                        AppAssembler.getService(AvatarFileService::class.java)
                            .openAvatarPage(
                                this,
                                false,
                                null,
                                false,
                                it.loginResult?.isMultiLogin ?: false
                            )
                        AccountApi.submitAbTest(
                            hashMapOf(
                                "type" to "login_success",
                                "login_type" to "success_login_nopassword"
                            )
                        )
                        // Uses finish() rather than onBackPressed, so a successful login posts no
                        // normal-login event.
                        finish()
                    } else {
                        val message = it?.errorMessage ?: "登录失败"
                        Toaster.show(message, 1)
                        // Failure leaves the same way as the back button, posting the same event.
                        onBackPressed()
                    }
                },
                {
                    // Exceptions from the callable, such as a failed post or a body that is not
                    // JSON, show their message, or the default text when the message is null.
                    val message = it?.message ?: "登录失败"
                    Toaster.show(message, 1)
                    onBackPressed()
                }
            )
    }

    /**
     * Also disposes the login subscription, so a result that arrives after finish() no longer runs
     * the handlers in login().
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_out_alpha300)
        loginDisposable?.dispose()
    }

    /**
     * Every exit through back, including both buttons and login failure, posts this event on the
     * default EventBus before the normal back handling.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(EventMessage("KEY_EVENT_NORMAL_LOGIN_PROCESS", null))
        super.onBackPressed()
    }

    /**
     * Extra keys shared by newIntent and initViews; both must use the same keys for the screen to
     * find its data.
     */
    companion object {
        private const val KEY_MOMOID = "key_momoid"
        private const val KEY_ANDROID_AUTO_TOKEN = "key_android_autotoken"

        private const val KEY_USERNAME = "key_username"
        private const val KEY_USERNAME_AVATAR = "key_avatar"
        /**
         * Builds the launch Intent that initViews reads back. Callers should start the screen
         * through it so that every extra is present.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            userName: String,
            avatar: String,
            momoId: String,
            autoToken: String
        ) = Intent(context, KeyChainLoginActivity::class.java).apply {
            putExtra(KEY_USERNAME, userName)
            putExtra(KEY_USERNAME_AVATAR, avatar)
            putExtra(KEY_MOMOID, momoId)
            putExtra(KEY_ANDROID_AUTO_TOKEN, autoToken)
        }
    }
}
