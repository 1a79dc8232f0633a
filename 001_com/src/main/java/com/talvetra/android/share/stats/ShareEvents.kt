/*
 * Defines an action statistics event whose shareboard child is exposed to Java as a field.
 */
package com.talvetra.android.share.stats

import com.talvetra.mmstatistics.event.Event

internal object ShareEvents {
    internal object WindowEvent : Event.Action("window") {
        @JvmField
        val shareboardEvent = child("shareboard")
    }
}
