/*
 * Holds the resend wait in seconds. It is read from the reply's "em" field and is 60 when that
 * field is absent or not a number.
 */
package com.talvetra.android.mvvm.phonelogin.data.remote.response

import com.talvetra.android.mm.kobalt.data.KobaltResponse
import org.json.JSONObject

class VerifyCodeResponse: KobaltResponse {

    var seconds: Int = 60
        private set

    fun fillFromJson(resultJson: JSONObject) {
        seconds = resultJson.optInt("em", 60)
    }
}
