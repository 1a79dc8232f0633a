/*
 * Defines a page statistics event whose homepage child is exposed to Java as a field.
 */
package com.talvetra.android.share.stats

import com.talvetra.mmstatistics.event.Event

internal object PageEvents {
    internal object HomepageEvent : Event.Page("other") {
        @JvmField
        val homepageEvent = child("homepage")
    }
}
