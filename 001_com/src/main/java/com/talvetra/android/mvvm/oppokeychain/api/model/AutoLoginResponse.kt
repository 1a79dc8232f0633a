/*
 * Model for the auto-login reply. parseJson reads the error code and, only when it is 0, the user
 * fields from data; isValid then tells callers whether the result is usable.
 */
package com.talvetra.android.mvvm.oppokeychain.api.model

import android.text.TextUtils
import com.talvetra.android.mm.kobalt.data.KobaltResponse
import org.json.JSONObject

class AutoLoginResponse : KobaltResponse {

    /**
     * Starts at 1, so isValid() short-circuits to false without touching the unset lateinit fields
     * when parsing never ran or the reply failed.
     */
    private var errorCode = 1

    lateinit var username: String

    lateinit var avatar: String

    lateinit var momoid: String

    lateinit var android_autotoken: String

    fun parseJson(json: JSONObject) {
        errorCode = json.optInt("ec", 1)
        if (errorCode == 0) {
            val data = json.optJSONObject("data")
            username = data.optString("username")
            avatar = data.optString("avatar")
            momoid = data.optString("momoid")
            android_autotoken = data.optString("android_autotoken")
        }
    }

    fun isValid(): Boolean {
        return errorCode == 0 && !TextUtils.isEmpty(momoid) && !TextUtils.isEmpty(android_autotoken)
    }
}
