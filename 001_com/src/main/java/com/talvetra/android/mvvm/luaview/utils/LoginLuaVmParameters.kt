/*
 * Wraps a transmit bean as a Koin parameter supplier: each call builds a fresh
 * DefinitionParameters that holds the bean as its only value.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * 将 transmitBean 作为登录 Lua VM 的 Koin 参数
 */
private class LoginLuaVmParameters(private val transmitBean: LoginRegisterTransmitBean) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters = parametersOf(transmitBean)
}
