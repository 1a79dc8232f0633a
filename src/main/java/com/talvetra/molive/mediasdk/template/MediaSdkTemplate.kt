package com.talvetra.molive.mediasdk.template

import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.livesdk.layouter.core.base.BaseLayouter
import com.talvetra.molive.livesdk.layouter.data.LayoutData
import com.talvetra.molive.livesdk.layouter.result.LayoutResult
import com.talvetra.molive.mediasdk.config.MediaSdkConfig

/**
 * A viewer's media template: plays the room on its player, keeps the room's linked users and lays
 * their windows out with its layouter; its observers hear the linked users. A room without a
 * player is its callback's error.
 */
class MediaSdkTemplate<C : MediaSdkConfig>(val config: C) {
    /** Hears a template's linked users when they change. */
    interface Observer {
        fun onLinkersChanged(linkers: List<LayoutData>)
    }

    private var callback: MediaSdkTemplateCallback<C>? = null
    private val observers = ArrayList<Observer>()
    private var layouter: BaseLayouter? = null
    var linkers: List<LayoutData> = emptyList()
        private set
    var minimized = false
        private set

    fun setCallback(callback: MediaSdkTemplateCallback<C>) {
        this.callback = callback
    }

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun setLayouter(layouter: BaseLayouter) {
        this.layouter = layouter
    }

    fun getLayouter(): BaseLayouter? = layouter

    /** True when the room plays. */
    fun start(player: DecoratePlayer?): Boolean {
        if (player == null) {
            callback?.onError(this, ErrorType.MediaError, TaskChainException("no player", 0, null))
        }
        return player != null
    }

    fun updateLinkers(linkers: List<LayoutData>) {
        this.linkers = linkers
        ArrayList(observers).forEach { it.onLinkersChanged(linkers) }
    }

    /** Where the linked users' windows go now. */
    fun layoutResults(): List<LayoutResult> = layouter?.layout(linkers) ?: emptyList()

    fun setMinimized(minimized: Boolean) {
        this.minimized = minimized
    }

    fun release() {
        observers.clear()
    }
}
