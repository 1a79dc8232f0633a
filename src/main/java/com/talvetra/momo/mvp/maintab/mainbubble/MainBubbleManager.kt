package com.talvetra.momo.mvp.maintab.mainbubble

import android.os.Bundle
import com.talvetra.momo.MomoApplication

/** The main tab's bubble: the universe bubble's cover when there is one; showing it tells the main tab. */
object MainBubbleManager {
    const val ACTION_SHOW = "actions.mainbubble.show"

    @JvmStatic
    fun current(): String? = UniverseBubbleHelper.getCover()

    @JvmStatic
    fun show(cover: String?) = MomoApplication.dispatchMessage(Bundle().apply { putString("cover", cover) }, ACTION_SHOW)
}
