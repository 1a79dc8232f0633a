package com.talvetra.android.router.momo.business.abtest

import com.google.gson.Gson
import com.talvetra.framework.storage.kv.KV

/** Reads an experiment's config, kept as JSON in KV under "abtest_<key>"; null when the app is in none. */
class AbTestRouterImpl : AbTestRouter {
    override fun <T> getConfig(key: String, type: Class<T>): T? =
        KV.getString("abtest_$key", null)?.let { Gson().fromJson(it, type) }
}
