/*
 * Flattens a LoginRegisterTransmitBean into a string-keyed map with eight entries, adding the
 * caller's loginType under its own key.
 */
package com.talvetra.android.mvvm.luaview.data.util

import android.text.TextUtils
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean

fun LoginRegisterTransmitBean.toMap(loginType: Int): HashMap<String, Any?> {
    return HashMap<String, Any?>().apply {
        put("loginSource", loginSource)
        put("loginType", loginType)
        put("autoLogin", autoLoginForAccountLogin)
        // TextUtils.isEmpty is true for both null and "". For example, a presetNameForAccountLogin
        // of "" with multiPreviousUserName "amy" stores "amy".
        put(
            "presetUsername",
            if (!TextUtils.isEmpty(presetNameForAccountLogin)) presetNameForAccountLogin else multiPreviousUserName
        )
        put("presetPassword", presetPasswordForAccountLogin)
        put("presetAvatar", multiPreviousUserAvatar)
        put("phoneNumber", verifyCodePhone)
        put("countryCode", verifyCodeArea)
    }
}
