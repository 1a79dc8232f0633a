/*
 * Reads the width and height in pixels from the application context's current display metrics.
 */
package com.talvetra.framework.utils

import com.talvetra.mmutil.app.AppContext

/** The screen's size in pixels. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = AppContext.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = AppContext.getContext().resources.displayMetrics.heightPixels
}
