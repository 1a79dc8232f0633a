/*
 * Model for the key-chain login reply. parseJson stores the error code and message, always builds
 * loginResult from the data object, and then flags whether the login counts as a multi-login.
 */
package com.talvetra.android.mvvm.oppokeychain.api.model

import com.talvetra.android.mm.kobalt.data.KobaltResponse
import com.talvetra.android.mvvm.accountlogin.api.response.AccountLoginResponse
import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import org.json.JSONObject

class LoginResponse : KobaltResponse {

    var errorCode = 1
        private set

    var errorMessage: String? = null
        private set

    var loginResult: AccountLoginResponse? = null
        private set

    fun parseJson(json: JSONObject) {
        errorCode = json.optInt("ec", 1)
        // The null fallback leaves errorMessage null when em is absent, so the caller's default
        // text is used instead.
        errorMessage = json.optString("em", null)
        loginResult = AccountLoginResponse().apply {
            parseData(json.optJSONObject("data"))
            // Computed from the fields parseData has just filled, so it must run after parseData.
            isMultiLogin = BaseApiHelper.resolveMultiLogin(
                momoId,
                session,
                null,
                null,
                -1,
                false,
                "",
                profile,
                isLiveAdChannel,
                liveChannelGuideGoto,
                0
            )
        }
    }
}
