/*
 * Logs the game uid from the push info's start config, together with the template's running flag,
 * each time the template reports new chain data.
 */
package com.talvetra.molive.social.live.component.cloudgame.plugins

import com.talvetra.molive.mediasdk.template.SdkMasterTemplate
import com.talvetra.molive.mediasdk.template.TemplateDataObserver
import com.talvetra.molive.social.live.component.cloudgame.CloudGameLogger
import com.talvetra.molive.social.live.component.cloudgame.base.CloudGameChainData

/** Logs the game config the template's push started with. */
class CloudGameTemplatePlugin(private val template: SdkMasterTemplate<CloudGameChainData>?) : TemplateDataObserver<CloudGameChainData> {
    override fun onDataChanged(data: CloudGameChainData) {
        // If there is no start config or no template, the log shows null for the uid or the flag
        // instead of failing.
        CloudGameLogger.log("cloud_game_template", data.getPushInfo().initConfig?.gameUid, "running=${template?.running}")
    }
}
