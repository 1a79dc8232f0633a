package com.talvetra.momo.luaview.utils

import android.net.Uri

object GotoNavigatorTool {
    /** The Lua page's url with the params, and the title as "_title", in its query. */
    @JvmStatic
    fun getLuaUrlString(url: String?, params: Map<String, Any?>?, title: String?): String {
        val builder = Uri.parse(url.orEmpty()).buildUpon()
        params?.forEach { (k, v) -> builder.appendQueryParameter(k, v?.toString().orEmpty()) }
        title?.let { builder.appendQueryParameter("_title", it) }
        return builder.build().toString()
    }
}
