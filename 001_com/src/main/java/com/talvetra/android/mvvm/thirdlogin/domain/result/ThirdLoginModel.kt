package com.talvetra.android.mvvm.thirdlogin.domain.result

import com.talvetra.android.mvvm.thirdlogin.data.bean.BaseThirdUserInfo

/**
 * ThirdLoginModel:
 * 第三方登录结果数据
 */
data class ThirdLoginModel(
    val isNewUser: Boolean,
    val thirdUserInfo: BaseThirdUserInfo?,
    val thirdLoginType: Int
)
