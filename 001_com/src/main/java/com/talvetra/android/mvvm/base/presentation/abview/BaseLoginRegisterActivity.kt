/*
 * Base activity for login and register screens that ties each page's lifecycle to the
 * AvatarFileService, keyed by the subclass's getPageKey. onCreate reads the transmit bean and then
 * creates the back-to-auth receiver, with this activity as its listener. onResume and onDestroy
 * report the same page key to the service. onDestroy also drops the receiver before calling super.
 */
package com.talvetra.android.mvvm.base.presentation.abview

import android.os.Bundle
import com.talvetra.android.login.brocast.BackToAuthPageReceiver
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.base.BaseReceiver
import info.xudshen.android.appasm.AppAssembler

abstract class BaseLoginRegisterActivity : BaseActivity(), BaseReceiver.ReceiveListener {
    /**
     * Set in onCreate from the intent extra, or from a default bean when the extra is missing, so
     * subclasses may read it only after super.onCreate has run.
     */
    protected lateinit var transmitBean: LoginRegisterTransmitBean
    private var receiver: BaseReceiver? = null

    protected abstract fun getPageKey(): String

    protected open fun registerBackToAuthReceiver() {
        val backToAuthReceiver = BackToAuthPageReceiver(this)
        backToAuthReceiver.setReceiveListener(this)
        receiver = backToAuthReceiver
    }

    protected open fun unregisterBackToAuthReceiver() {
        unregisterReceiver(receiver)
        receiver = null
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transmitBean = intent?.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")
                ?: LoginRegisterTransmitBean()
        AppAssembler.getService(AvatarFileService::class.java).onPageCreate(getPageKey())
        registerBackToAuthReceiver()
    }

    override fun onResume() {
        super.onResume()
        AppAssembler.getService(AvatarFileService::class.java).onPageResume(getPageKey(), this)
    }

    override fun onDestroy() {
        // Reports the destroy and releases the receiver before super.onDestroy, in the reverse of
        // the order used in onCreate.
        AppAssembler.getService(AvatarFileService::class.java).onPageDestroy(getPageKey())
        unregisterBackToAuthReceiver()
        super.onDestroy()
    }
}
