/*
 * Base for cloud-game anchor views: it holds a context and an optional live view holder, supplies
 * a full-size frame layout inside the holder's media layout, and forwards the holder's window
 * container.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.content.Context
import android.widget.FrameLayout
import com.talvetra.molive.connect.common.ILiveWindowUser
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder

abstract class CloudGameAnchorView(val context: Context, val viewHolder: PhoneLiveViewHolder?) : ILiveWindowUser
{

    // Created on first access and attached to the media layout of the view holder
    protected open val layout by lazy(LazyThreadSafetyMode.NONE) {
        val layout = FrameLayout(context)
        // -1 is MATCH_PARENT on both sides; with a null holder the layout is still built but never
        // attached.
        viewHolder?.layoutMedia?.addView(layout, FrameLayout.LayoutParams(-1, -1))
        layout
    }

    open val windowContainerView: WindowContainerView? get() = viewHolder?.windowContainerView

    //提供一个默认不做任何事情的实现
    open fun release(){
    }

}
