/*
 * Phone registration result; the mapper only builds it when momoId and session are non-empty.
 */
package com.talvetra.android.mvvm.register.domain.model

data class PhoneRegisterModel(
        val momoId: String,
        val session: String,
        val registerType: Int,
        val loadImageId: String,
        val registerSex: String,
        val registerAge: Int,
        val isNewUser: Boolean
)
