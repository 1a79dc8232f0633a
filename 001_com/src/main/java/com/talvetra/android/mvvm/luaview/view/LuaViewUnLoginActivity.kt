package com.talvetra.android.mvvm.luaview.view

import android.os.Bundle
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.utils.RegisterBindRequestBridgeHelper
import com.talvetra.momo.luaview.LuaViewActivity

class LuaViewUnLoginActivity : LuaViewActivity() {
    private var registerBindRequestBridgeHelper: RegisterBindRequestBridgeHelper? = null

    @Suppress("unused")
    private var transmitBean: LoginRegisterTransmitBean? = null

    /**
     * One helper per activity, created on first use. onDestroy releases and nulls it.
     */
    @Synchronized
    fun getRegisterBindRequestBridgeHelper(): RegisterBindRequestBridgeHelper {
        if (registerBindRequestBridgeHelper == null) {
            registerBindRequestBridgeHelper = RegisterBindRequestBridgeHelper(this as LuaViewActivity)
        }

        return registerBindRequestBridgeHelper as RegisterBindRequestBridgeHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // as? leaves the bean null when the extra is absent or of another type.
        transmitBean = intent?.extras?.get("key_login_register_transmit_model") as? LoginRegisterTransmitBean
    }

    override fun onDestroy() {
        super.onDestroy()
        registerBindRequestBridgeHelper?.release()
        registerBindRequestBridgeHelper = null
    }
}
