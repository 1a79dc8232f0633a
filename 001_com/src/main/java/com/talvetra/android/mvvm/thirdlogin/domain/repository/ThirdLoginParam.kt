/*
 * Carries the third-party login inputs plus a device location snapshot to
 * ThirdLoginRepository.login; only thirdAccessToken may be null.
 */
package com.talvetra.android.mvvm.thirdlogin.domain.repository

data class ThirdLoginParam(
    val thirdLoginType: Int,
    val thirdCode: String,
    val thirdAccessToken: String?,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String,
    val hasLocation: Boolean,
    val lat: Double,
    val lng: Double,
    val acc: Float,
    val correctLocType: Boolean,
    val locater: Int,
    val locTime: Long
)
