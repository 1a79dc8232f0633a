package com.talvetra.momo.home.manager

import com.talvetra.framework.storage.kv.KV

/** The bubbles the server puts on the home tabs: a tab's bubble cover (KV "tab_bubble_<tab>"), if any. */
object TabBubbleManager {
    @JvmStatic
    fun getBubble(tab: String): String? = KV.getString("tab_bubble_$tab", "").takeIf { it.isNotEmpty() }
}
