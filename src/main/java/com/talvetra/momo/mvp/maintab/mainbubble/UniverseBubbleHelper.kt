package com.talvetra.momo.mvp.maintab.mainbubble

import com.talvetra.framework.storage.kv.KV

/** The universe tab's bubble on the main tab: its cover (KV), or none. */
object UniverseBubbleHelper {
    const val KEY_COVER = "main_bubble_universe_cover"

    @JvmStatic
    fun updateBubble(cover: String) = KV.saveValue(KEY_COVER, cover)

    @JvmStatic
    fun removeBubble() = KV.remove(KEY_COVER)

    @JvmStatic
    fun getCover(): String? = KV.getString(KEY_COVER, "").takeIf { it.isNotEmpty() }
}
