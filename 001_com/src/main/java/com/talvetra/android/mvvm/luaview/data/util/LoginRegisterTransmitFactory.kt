/*
 * Builds the data passed between login and registration screens from the same four inputs. It can
 * return a string-keyed map or a LoginRegisterTransmitBean. The map uses the same key names that
 * LoginRegisterTransmitBean.toMap writes for these values.
 */
package com.talvetra.android.mvvm.luaview.data.util

import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean

internal class LoginRegisterTransmitFactory {

    companion object {
        @JvmStatic
        fun createMap(
            loginType: Int,
            loginSource: String,
            presetUsername: String?,
            presetAvatar: String?
        ): HashMap<String, Any?> {
            // The preset values may be null and are stored as null entries, so the map always has
            // exactly four keys.
            return HashMap<String, Any?>().apply {
                put("loginSource", loginSource)
                put("loginType", loginType)
                put("presetUsername", presetUsername)
                put("presetAvatar", presetAvatar)
            }
        }

        @JvmStatic
        fun createBean(
            loginType: Int,
            loginSource: String,
            presetUsername: String,
            presetAvatar: String
        ): LoginRegisterTransmitBean {
            // Only loginSource and the two preset values are passed to the bean.
            return LoginRegisterTransmitBean(
                loginSource = loginSource,
                multiPreviousUserName = presetUsername,
                multiPreviousUserAvatar = presetAvatar
            )
        }
    }
}
