package com.talvetra.momo.mvp.maintab.mainbubble

import android.os.Bundle
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.MomoApplication

/** The count on the main tab's bubble: kept in KV, and the main tab is told when it changes. */
object MainBubbleHelper {
    const val KEY_BUBBLE_COUNT = "main_bubble_count"
    const val ACTION_BUBBLE_CHANGED = "actions.mainbubble.changed"

    @JvmStatic
    fun setBubbleCount(count: Int) {
        KV.saveValue(KEY_BUBBLE_COUNT, count)
        MomoApplication.dispatchMessage(Bundle().apply { putInt("count", count) }, ACTION_BUBBLE_CHANGED)
    }
}
