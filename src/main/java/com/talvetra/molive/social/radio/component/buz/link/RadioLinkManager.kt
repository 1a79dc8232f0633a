package com.talvetra.molive.social.radio.component.buz.link

import android.view.View
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.media.ext.model.TypeConstant
import com.talvetra.molive.media.publish.PublishView

/**
 * The anchor's link in a radio link sub-mode, shared by the sub-modes: started with the room's
 * profile, its link model and the sub-mode's business code, it publishes the room's voice in that
 * mode and shows the seats' layer; released, it stops publishing and ends the link.
 */
class RadioLinkManager(private val publishView: PublishView, private val linkLayer: View, private val linkStatus: StatusHolder) {
    var owner: AbsComponent<*>? = null
        private set
    var profile: RoomProfile.DataEntity? = null
        private set

    fun attach(component: AbsComponent<*>) {
        owner = component
    }

    fun start(data: RoomProfile.DataEntity, linkModel: Int, businessMode: Int) {
        profile = data
        publishView.setBusinessMode(businessMode)
        publishView.startPublish(TypeConstant.PusherType.AGORA, linkModel)
        linkLayer.visibility = View.VISIBLE
    }

    fun release() {
        publishView.stopPublish()
        linkStatus.status = StatusHolder.Status.Normal
        linkLayer.visibility = View.GONE
        owner = null
    }
}
