/*
 * Base for login responses: parseData copies momoid, session, photos, profile and live-channel
 * fields from the data JSON. It then records the third-party id through SocialIdStore. momoid and
 * session are required and make parseData throw when missing.
 */
package com.talvetra.android.mvvm.base.data.api.response

import com.talvetra.android.mm.kobalt.data.KobaltResponse
import com.talvetra.android.mvvm.common.utils.SocialIdStore
import org.json.JSONArray
import org.json.JSONObject

abstract class BaseLoginResponse : KobaltResponse {

    var momoId: String = ""
        private set

    var session: String = ""
        private set

    private var photos: MutableList<String>? = null

    private var thirdpartyType = ""
    private var thirdpartyUid = ""

    var profile: JSONObject? = null
        private set

    var isLiveAdChannel = false
        private set
    var liveChannelGuideGoto = ""
        private set

    private var multiAccounts: String? = null

    /**
     * Public and writable from outside; parseData never sets it.
     */
    var isMultiLogin: Boolean = false

    @Throws(Exception::class)
    fun parseData(dataJson: JSONObject) {
        momoId = dataJson.getString("momoid")
        session = dataJson.getString("session")
        // If the photos key holds something other than an array, the list ends up empty rather
        // than null; without the key, photos stays null.
        if (dataJson.has("photos")) {
            val photoJSON = dataJson.optJSONArray("photos") ?: JSONArray()
            val list = mutableListOf<String>()
            for (i in 0 until photoJSON.length()) {
                list.add(photoJSON.getString(i))
            }
            this.photos = list
        }
        thirdpartyType = dataJson.optString("thirdparty_type")
        thirdpartyUid = dataJson.optString("thirdparty_uid")
        profile = dataJson.optJSONObject("profile")
        isLiveAdChannel = dataJson.optInt("is_live_ad_channel", 0) == 1
        liveChannelGuideGoto = dataJson.optString("live_channel_guide_goto")
        if (dataJson.has("multiAccounts")) {
            multiAccounts = dataJson.optString("multiAccounts")
        }
        // Maps thirdparty_type to a numeric social type, for example "qq" gives 2. Any unknown or
        // missing type gives -1, and saveSocialId is still called with it and a possibly empty
        // uid.
        val socialType = when (thirdpartyType) {
            "wx" -> 1
            "qq" -> 2
            "google" -> 8
            else -> -1
        }
        SocialIdStore.saveSocialId(socialType, momoId, thirdpartyUid)
    }
}
