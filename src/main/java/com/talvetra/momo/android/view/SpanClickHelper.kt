package com.talvetra.momo.android.view

import android.view.View
import com.talvetra.momo.innergoto.helper.NavigateHelper
import com.talvetra.momo.navigation.GotoDispatcher

/**
 * A click on a link in a text: a goto runs through the goto router, any other url opens as a web
 * page.
 */
object SpanClickHelper {
    @JvmStatic
    fun onSpanClick(widget: View, url: String, spanClz: Class<*>) {
        if (url.startsWith("[") && url.endsWith("]")) {
            GotoDispatcher.create(url, widget.context).dispatch()
        } else {
            NavigateHelper.openUrl(widget.context, url)
        }
    }
}
