/*
 * Forwards span clicks unchanged to SpanClickHelper; the parameter is called widget here and view
 * in the interface.
 */
package com.talvetra.android.router.momo.util

import android.view.View
import com.talvetra.momo.android.view.SpanClickHelper

class SpanClickListenerImpl : SpanClickListener {

    override fun onSpanClick(widget: View, url: String, spanClz: Class<*>) {
        SpanClickHelper.onSpanClick(widget, url, spanClz)
    }
}
