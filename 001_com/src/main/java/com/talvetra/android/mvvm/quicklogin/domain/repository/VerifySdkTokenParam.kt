package com.talvetra.android.mvvm.quicklogin.domain.repository

import com.talvetra.android.login.service.AvatarFileService
import info.xudshen.android.appasm.AppAssembler

/**
 * 第三方一键登录 校验token 入参
 */
data class VerifySdkTokenParam(
    val sdkToken: String,
    val accessCode: String,
    val sdkSource: String,
    val requestParams: Map<String, String>? = null,
    val appId: String = AppAssembler.getService(AvatarFileService::class.java).getAppId()
)
