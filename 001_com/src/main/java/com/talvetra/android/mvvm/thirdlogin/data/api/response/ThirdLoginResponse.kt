/*
 * Carries what ThirdLoginApi.login reads from the login reply, and each field keeps its default
 * until the API assigns it.
 */
package com.talvetra.android.mvvm.thirdlogin.data.api.response

import com.talvetra.android.mm.kobalt.data.KobaltResponse
import com.talvetra.android.mvvm.thirdlogin.data.bean.BaseThirdUserInfo
import org.json.JSONObject

class ThirdLoginResponse : KobaltResponse {
    var userInfo: BaseThirdUserInfo? = null

    var isLiveAdChannel = false

    var isNew = false

    var liveChannelGuideGoto = ""

    var profile: JSONObject? = null
}
