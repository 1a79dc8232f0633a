/*
 * Keeps the previous set of linker ids and, on each change, logs the differences in both
 * directions before replacing the set.
 */
package com.talvetra.molive.social.live.component.ftpalNewLink

import com.talvetra.molive.foundation.log.Logger
import com.talvetra.molive.livesdk.layouter.data.LayoutData
import com.talvetra.molive.mediasdk.template.MediaSdkTemplate

/** Logs who joins and who leaves a viewer's link room. */
class NewLinkObserver : MediaSdkTemplate.Observer {
    private var ids: Set<String?> = emptySet()

    override fun onLinkersChanged(linkers: List<LayoutData>) {
        // Duplicate ids collapse in the set, so a user listed twice is logged only once.
        val now = linkers.map { it.momoId }.toSet()
        (now - ids).forEach { Logger.d("NewLink", "joined $it") }
        (ids - now).forEach { Logger.d("NewLink", "left $it") }
        ids = now
    }
}
