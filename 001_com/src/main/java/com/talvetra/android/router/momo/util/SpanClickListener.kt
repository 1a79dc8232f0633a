/*
 * Declares a callback for span clicks that carries the view, the url and the span class.
 */
package com.talvetra.android.router.momo.util

import android.view.View

interface SpanClickListener {
    fun onSpanClick(view: View, url: String, spanClz: Class<*>)
}
