/*
 * Writes every template event it observes to the cloud-game log under the key "cloud_game_state",
 * with the connect type as the id. For example, connect type 3 and event "x" log "cloud_game_state
 * id=3 x".
 */
package com.talvetra.molive.social.live.component.cloudgame.core

import com.talvetra.molive.mediasdk.template.TemplateEventObserver
import com.talvetra.molive.social.live.component.cloudgame.CloudGameLogger

/** Logs the cloud-game template's events, under its connect type. */
class CloudGameStateObserver(private val connectType: Int) : TemplateEventObserver {
    override fun onTemplateEvent(event: String) {
        CloudGameLogger.log("cloud_game_state", connectType.toString(), event)
    }
}
