package com.talvetra.molive.social.radio.component.buz.view

import android.view.View
import com.talvetra.molive.common.component.common.IView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView

/**
 * A link sub-mode's view: while shown, the room's wait window takes that sub-mode's look (auction,
 * or the multi-seat link).
 */
open class SubModeView(private val waitView: ConnectWaitWindowView, private val plive: PhoneLiveViewHolder, private val auction: Boolean) : IView {
    fun show() {
        waitView.setIsBuz(!auction)
        waitView.setIsAuction(auction)
        plive.waitWindowView.visibility = View.VISIBLE
    }

    fun hide() {
        plive.waitWindowView.visibility = View.GONE
    }
}
