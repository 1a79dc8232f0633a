/*
 * Holds the immutable view state for a registration screen: the profile values the user enters, a
 * flag for failed data checks, and one async result for each of four server requests.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async as AsyncResult
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState as BaseState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Uninitialized
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel
import com.talvetra.android.mvvm.register.domain.model.CheckRegisterInfoModel
import com.talvetra.android.mvvm.register.domain.model.PhoneRegisterModel
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel

/**
 * Every field has a default, so RegisterLuaState() gives the starting state: empty strings,
 * checkDataFail false and all four requests Uninitialized. As a data class it gets copy, equals
 * and hashCode from these properties.
 */
data class RegisterLuaState(val name: String = "",
                          val birthday: String = "",
                          val sex: String = "",
                          val avatarFileAbsolutePath: String = "",
                          val checkDataFail: Boolean = false,
                          val thirdRegisterRequest: AsyncResult<ThirdRegisterModel> = Uninitialized,
                          val requestBindPhoneRequest: AsyncResult<RequestBindPhoneModel> = Uninitialized,
                          val checkRegisterInfoRequest: AsyncResult<CheckRegisterInfoModel> = Uninitialized,
                          val phoneRegisterRequest: AsyncResult<PhoneRegisterModel> = Uninitialized
) : BaseState
