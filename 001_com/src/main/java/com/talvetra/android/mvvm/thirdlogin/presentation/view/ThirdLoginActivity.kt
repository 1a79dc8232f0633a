/*
 * Hosts ThirdLoginFragment in a full-screen activity with a transparent status bar, and neither
 * back nor swipe can close it. onCreate reads the transmit bean and adds the fragment on a fresh
 * start. On recreation it either finishes at once or reattaches the restored fragment with login
 * disabled. Activity results are forwarded to that fragment.
 */
package com.talvetra.android.mvvm.thirdlogin.presentation.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.talvetra.android.LoginUrls
import com.talvetra.android.R
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.framework.base.BaseActivity
import com.talvetra.mmutil.toast.Toaster

class ThirdLoginActivity : BaseActivity() {

    private var fragment: ThirdLoginFragment? = null

    private lateinit var transmitBean: LoginRegisterTransmitBean

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is skipped while fragment is null, for example after recreation when no fragment
        // tagged FRAGMENT_TAG was restored.
        fragment?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun isSupportSwipeBack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.third_login)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT


        // Falls back to a default bean when the extra is missing, so transmitBean is always set
        // before the branches below read it.
        transmitBean = intent
            ?.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")
            ?: LoginRegisterTransmitBean()

        if (savedInstanceState == null) {
            addThirdLoginFragment()
        } else {
            // When registerType is 1, a recreated screen closes without animation instead of
            // resuming.
            if (transmitBean.registerType == 1) {
                finishActivity(false)
                return
            }
            fragment = (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ThirdLoginFragment)?.apply {
                setLoginEnabled(false)
            }
        }
    }

    private fun addThirdLoginFragment() {
        fragment = ThirdLoginFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key_login_register_transmit_model", transmitBean)
            }
        }

        // The tag lets the recreation branch find this fragment again, and commitAllowingStateLoss
        // permits the commit even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment!!, FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * The empty body swallows back presses, so back never closes this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Shows a failure toast, broadcasts LoginUrls.loginFailedAction, then closes without
     * animation.
     */
    fun onLoginFailed() {
        Toaster.show("登录失败，请重试")
        sendBroadcast(Intent(LoginUrls.loginFailedAction))
        finishActivity(false)
    }

    fun finishActivity(needAnim: Boolean) {
        super.finish()

        // Calling overridePendingTransition(0, 0) right after finish suppresses the exit
        // animation.
        if (!needAnim) {
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        const val FRAGMENT_TAG = "third_login_fragment_tag"
    }
}
