package com.talvetra.molive.connect.common

import android.widget.FrameLayout
import com.talvetra.molive.common.component.common.IView

/**
 * A link room's view: the layout its pictures go in.
 */
interface ConnectView : IView {
    fun getContainer(): FrameLayout? = null
}
