package com.talvetra.molive.social.live.component.cloudgame.plugins

import android.app.Activity
import com.talvetra.molive.mediasdk.template.TemplateEventObserver
import com.talvetra.molive.social.live.component.cloudgame.anchor.AnchorCloudGamePresenter

/** A failure of the cloud-game link template ends the game and the room (the end guide opens). */
class CloudGameEventObserver(private val activity: Activity?, private val presenter: AnchorCloudGamePresenter) : TemplateEventObserver {
    override fun onTemplateEvent(event: String) {
        if (event == "error" && activity?.isFinishing == false) {
            presenter.exitGame(0)
        }
    }
}
