/*
 * Fills the page's name, birthday and sex from the transmit bean and turns null values into empty
 * strings; RegisterViewModel.loadData runs it.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean

internal class TransmitBeanStateUpdate(private val viewModel: RegisterViewModel, private val info: LoginRegisterTransmitBean) : (RegisterLuaState) -> RegisterLuaState {

    override fun invoke(state: RegisterLuaState): RegisterLuaState {
        return state.copy(
                name = info.registerName ?: "",
                birthday = info.registerBirthday ?: "",
                sex = info.registerSex ?: ""
        )
    }
}
