package com.talvetra.molive.social.live.component.cloudgame

import com.talvetra.molive.api.beans.WindowParams
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameViewListener
import java.util.WeakHashMap

/** A live screen's cloud-game window plugin. */
object CloudGamePluginFinder {
    private val plugins = WeakHashMap<ILiveActivity, CloudGameWindowPlugin>()

    @JvmStatic
    fun find(activity: ILiveActivity?): CloudGameWindowPlugin? =
        activity?.let { synchronized(plugins) { plugins.getOrPut(it) { CloudGameWindowPlugin() } } }
}

/**
 * The camera window sizes the anchor may pick from (covers) and the one shown (text); the first
 * size of a new list goes to the window's view.
 */
class CloudGameWindowPlugin {
    var text: String? = null
    var covers: List<WindowParams>? = null
        private set
    var listener: CloudGameViewListener? = null

    fun setWindowParams(params: List<WindowParams>) {
        covers = params
        params.firstOrNull()?.let { listener?.setWindowParams(it) }
    }

    fun clear() {
        text = null
        covers = null
        listener = null
    }
}
