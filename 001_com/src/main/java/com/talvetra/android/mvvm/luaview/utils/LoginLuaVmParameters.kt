package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean

/**
 * 将 transmitBean 作为登录 Lua VM 的 Koin 参数
 */
private class LoginLuaVmParameters(private val transmitBean: LoginRegisterTransmitBean) : () -> org.koin.core.d.a {
    /**
     * Called on each resolution, always wrapping the same transmitBean.
     */
    override fun invoke(): org.koin.core.d.a = org.koin.core.d.b.a(transmitBean)
}
