/*
 * Holds the name, birthday and sex passed to RegisterRepository.checkRegisterInfo.
 */
package com.talvetra.android.mvvm.register.domain.param

data class CheckRegisterInfoParam(
    val registerName: String,
    val registerBirthday: String,
    val registerSex: String
)
