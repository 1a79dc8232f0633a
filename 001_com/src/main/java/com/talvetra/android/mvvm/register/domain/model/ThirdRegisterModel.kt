/*
 * Third-party registration result; the mapper only builds it when momoId and session are
 * non-empty, and thirdUserId and bindPhoneGoto may be null.
 */
package com.talvetra.android.mvvm.register.domain.model

data class ThirdRegisterModel(
        val momoId: String,
        val session: String,
        val loadImageId: String,
        val thirdRegisterType: Int,
        val registerName: String,
        val registerBirthday: String,
        val registerSex: String,
        val registerAge: Int,
        val isNewUser: Boolean,
        val thirdUserId: String?,
        val bindPhoneGoto: String?
)
