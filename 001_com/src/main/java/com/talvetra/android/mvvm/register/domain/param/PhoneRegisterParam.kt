/*
 * Immutable input for RegisterRepository.registerByPhone, bundling profile fields, the phone
 * number, a location reading and multi-account context into one value.
 */
package com.talvetra.android.mvvm.register.domain.param

data class PhoneRegisterParam(
    val registerName: String, //姓名
    val registerBirthday: String, //生日
    val registerSex: String, //性别
    val registerAreaCode: String, // 国家区号
    val registerPhone: String, // 电话号码
    val registerToken: String,
    val hasLocation: Boolean,
    val lat: Double,
    val lng: Double,
    val acc: Float,
    val correctLocType: Boolean,
    val locater: Int,
    val locTime: Long,
    val localGuid: String,
    val registerType: Int,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String
)
