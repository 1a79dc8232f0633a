package com.talvetra.momo.service.bean.feed

import org.json.JSONObject

/** A user's feed page setting: its background and the count of its moments. */
class UserFeedSetting {
    var background: String? = null
    var moment: Moment? = null

    class Moment {
        var momentCount: Int = 0
    }

    fun parseJson(json: JSONObject) {
        background = json.optString("background").takeIf { json.has("background") }
        moment = json.optJSONObject("moment")?.let { Moment().apply { momentCount = it.optInt("count") } }
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put("background", background)
        moment?.let { put("moment", JSONObject().put("count", it.momentCount)) }
    }
}
