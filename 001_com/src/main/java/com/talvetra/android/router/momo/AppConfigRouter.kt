/*
 * Declares how a config handler is applied and how the enabled flag and config value are read;
 * each handler's key, version type and JSON parse step are supplied by the handler itself.
 */
package com.talvetra.android.router.momo

import org.json.JSONObject

interface AppConfigRouter {

    enum class Type {
        V1, V2
    }

    interface ConfigHandler {
        val key:String
        val type : Type
        fun parse(json:JSONObject)
    }


    fun applyConfig(handler:ConfigHandler)

    fun isEnabled():Boolean

    fun getConfigValue(): String
}
