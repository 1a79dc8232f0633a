/*
 * Check result whose name, birthday and sex come from the request.
 */
package com.talvetra.android.mvvm.register.domain.model

data class CheckRegisterInfoModel(
        val success: Boolean,
        val checkRegisterName: String,
        val checkRegisterBirthday: String,
        val checkRegisterSex: String
)
