package com.talvetra.momo.mvp.maintab.mainimpl.appconfig

import com.talvetra.android.router.momo.AppConfigRouter
import com.talvetra.framework.storage.kv.KV
import org.json.JSONObject

/**
 * The handlers of the app config's entries, by version and key. The config of a version is kept
 * in KV ("appconfig_v1", "appconfig_v2") as one JSON object of entries by key; a handler registered
 * while its entry is stored parses that entry at once.
 */
object AppConfigHandlerRegistry {
    private val v1Handlers = LinkedHashMap<String, AppConfigRouter.ConfigHandler>()
    private val v2Handlers = LinkedHashMap<String, AppConfigRouter.ConfigHandler>()

    @JvmStatic
    fun registerV1Handler(handler: AppConfigRouter.ConfigHandler) = register(v1Handlers, "appconfig_v1", handler)

    @JvmStatic
    fun registerV2Handler(handler: AppConfigRouter.ConfigHandler) = register(v2Handlers, "appconfig_v2", handler)

    private fun register(handlers: MutableMap<String, AppConfigRouter.ConfigHandler>, configKey: String, handler: AppConfigRouter.ConfigHandler) {
        synchronized(handlers) { handlers[handler.key] = handler }
        val config = KV.getString(configKey, null) ?: return
        JSONObject(config).optJSONObject(handler.key)?.let { handler.parse(it) }
    }
}
