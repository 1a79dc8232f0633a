package com.talvetra.android.mvvm.luaview.view

import android.os.Bundle
import com.cosmos.mdlog.MDLog
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.utils.AccountLoginRequestBridgeHelper
import com.talvetra.android.mvvm.oppokeychain.KeyChainTool
import com.talvetra.momo.luaview.LuaViewActivity
import io.reactivex.disposables.Disposable

/** The Lua-hosted login page (account, phone and quick login). */
class LoginLuaActivity : LuaViewActivity() {
    private var keyChainLogin: Disposable? = null

    /** The page's account, phone and quick login requests (its UDAccountRequestManager uses it). */
    lateinit var accountLoginRequestBridgeHelper: AccountLoginRequestBridgeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transmitBean = intent.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")
        accountLoginRequestBridgeHelper = AccountLoginRequestBridgeHelper(this, transmitBean ?: LoginRegisterTransmitBean())
        // An account kept in the phone's keychain is offered for a password-free login first.
        keyChainLogin = KeyChainTool.tryLogin(this).subscribe({}, { MDLog.printErrStackTrace("log_module", it) })
    }

    override fun onDestroy() {
        keyChainLogin?.dispose()
        super.onDestroy()
    }
}
