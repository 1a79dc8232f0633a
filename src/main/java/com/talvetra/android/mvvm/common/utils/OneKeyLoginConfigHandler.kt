package com.talvetra.android.mvvm.common.utils

import com.talvetra.android.router.momo.AppConfigRouter
import org.json.JSONObject

/** The app config's one-key login entry: OneKeyLoginConfig takes it each time the config comes. */
object OneKeyLoginConfigHandler : AppConfigRouter.ConfigHandler {
    override val key = "one_key_login"
    override val type = AppConfigRouter.Type.V2
    override fun parse(json: JSONObject) = OneKeyLoginConfig.loadFromJson(json)
}
