package com.talvetra.android.mvvm.quicklogin.domain.repository

import com.talvetra.android.login.service.AvatarFileService

/**
 * 第三方一键登录 校验token 入参
 */
data class VerifySdkTokenParam(
    val sdkToken: String,
    val accessCode: String,
    val sdkSource: String,
    val requestParams: Map<String, String>? = null,
    val appId: String = info.xudshen.android.appasm.a.a(AvatarFileService::class.java).getAppId()
)
