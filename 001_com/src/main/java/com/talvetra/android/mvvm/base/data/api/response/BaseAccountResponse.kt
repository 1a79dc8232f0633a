/*
 * Base for account responses that fill their fields from a data JSON object through parseData.
 * Every property is publicly readable, but only parseData writes it. Values stay at their empty or
 * false defaults until parseData runs.
 */
package com.talvetra.android.mvvm.base.data.api.response

import com.talvetra.android.mm.kobalt.data.KobaltResponse
import com.talvetra.android.mvvm.common.utils.AvatarCheckHelper
import org.json.JSONObject

abstract class BaseAccountResponse : KobaltResponse {
    var momoId = ""
        private set
    var session = ""
        private set
    var avatars: MutableList<String>? = null
        private set
    var profile: JSONObject? = null
        private set
    var isLiveAdChannel = false
        private set
    var liveChannelGuideGoto = ""
        private set

    var isNewUser = false
        private set
    var bindPhoneGoto = ""
        private set

    @Throws(Exception::class)
    fun parseData(dataJson: JSONObject) {
        // The third-party dialog is parsed before momoid and session are read, so it has already
        // run if either required key is missing and getString throws.
        AvatarCheckHelper.getInstance().parseThirdDialog(dataJson)
        momoId = dataJson.getString("momoid")
        session = dataJson.getString("session")
        // avatars stays null without an avatar key; otherwise it holds that single string.
        if (dataJson.has("avatar")) {
            val list = mutableListOf<String>()
            list.add(dataJson.getString("avatar"))
            avatars = list
        }
        profile = dataJson.optJSONObject("profile")
        isLiveAdChannel = dataJson.optInt("is_live_ad_channel", 0) == 1
        liveChannelGuideGoto = dataJson.optString("live_channel_guide_goto")
        // is_new, like is_live_ad_channel, counts as true only when it equals 1.
        isNewUser = dataJson.optInt("is_new", 0) == 1
        val bind_phone = dataJson.optJSONObject("bind_phone")
        bindPhoneGoto = bind_phone?.optString("bind_phone_goto") ?: ""
    }

}
