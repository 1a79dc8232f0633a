package com.talvetra.molive.social.radio.component.buz.view

import android.view.View
import com.talvetra.molive.common.component.common.IView
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.media.publish.PublishView
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView
import com.talvetra.molive.social.radio.component.buz.util.convert.LinkInfo

/**
 * The radio room's link views on the room's screen (plive): the pusher, the seats' layer, the
 * radio wait window (in the room's wait slot) and the link's state, which the wait window shows.
 */
open class BuzView(private val plive: PhoneLiveViewHolder) : IView {
    private val linkStatus = StatusHolder()
    private val waitView = ConnectWaitWindowView(plive.waitWindowView.context).also {
        plive.waitWindowView.addView(it)
        it.setStatusHolder(linkStatus)
    }

    fun plive() = plive

    fun publishView(): PublishView = plive.publishView

    fun container(): WindowContainerView = plive.windowContainerView

    fun linkLayer(): View = plive.windowContainerView

    fun waitView() = waitView

    fun linkStatus() = linkStatus

    /** Linked while another user holds a seat. */
    fun applyLinkInfo(info: LinkInfo) {
        linkStatus.status = if (info.seats.isEmpty()) StatusHolder.Status.Normal else StatusHolder.Status.Connected
    }
}
