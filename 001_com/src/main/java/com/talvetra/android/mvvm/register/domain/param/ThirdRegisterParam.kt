/*
 * Immutable input for RegisterRepository.registerByThird, combining third-party identity, profile,
 * location, phone verification and multi-account fields.
 */
package com.talvetra.android.mvvm.register.domain.param

data class ThirdRegisterParam(
    val thirdRegisterType: Int,
    val registerName: String,
    val registerBirthday: String,
    val registerSex: String,
    val thirdAvatar: String,
    val thirdUserId: String,
    val hasLocation: Boolean,
    val lat: Double,
    val lng: Double,
    val acc: Float,
    val correctLocType: Boolean,
    val locater: Int,
    val locTime: Long,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String,
    val countryCode: String,
    val phoneNumber: String,
    val smsCode: String,
    val registerToken: String,
    val paramMap: Map<String, String>
)
