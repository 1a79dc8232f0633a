package com.talvetra.framework.view.pulltorefresh.refreshview

import com.talvetra.framework.storage.kv.KV

/**
 * The home tab's pull-to-refresh settings from the server's config (KV): its tag and title.
 */
object RefreshViewConfig {
    @JvmStatic
    fun getTag(): String = KV.getString("key_refresh_view_tag", "home")

    @JvmStatic
    fun getTitle(): String = KV.getString("key_refresh_view_title", "首页")
}
