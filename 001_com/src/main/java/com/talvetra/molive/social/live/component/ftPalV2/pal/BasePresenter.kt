/*
 * Shared base for FTVideoPal presenters. It implements PalView by storing each bound piece of room
 * data in one PalData instance, which getData exposes, and it keeps a reference to the attached
 * component. Each bind call writes only its own fields, so the calls can arrive in any order. The
 * component reference is set between attachComponent and detachComponent and is null otherwise.
 * Subclasses read palData and component through the protected members.
 */
package com.talvetra.molive.social.live.component.ftPalV2.pal

import com.talvetra.molive.api.beans.ChooseModel
import com.talvetra.molive.api.beans.RoomMediaConfigEntity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileExt
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.social.live.component.ftPalV2.data.PalData

abstract class BasePresenter(
    private val windowContainer: WindowContainerView?,
    protected val viewHolder: PhoneLiveViewHolder
) : PalView {
    /**
     * Created once per presenter. getData hands out this same object, so changes made through it
     * are seen by the presenter.
     */
    protected val palData = PalData()
    /**
     * Only attachComponent and detachComponent change it; the setter is private.
     */
    protected var component: AbsComponent<*>? = null
        private set

    override fun bindChooseModel(chooseModel: ChooseModel.DataBean?) {
        this.palData.chooseModel = chooseModel
    }

    override fun bindMediaConfig(mediaConfig: RoomMediaConfigEntity.DataBean?) {
        this.palData.mediaConfig = mediaConfig
    }

    override fun bindProfile(profile: RoomProfile.DataEntity) {
        palData.profile = profile
    }

    override fun bindProfileExt(profileExt: RoomProfileExt.DataEntity?) {
        palData.profileExt = profileExt
    }

    override fun bindProfileLink(profileLink: RoomProfileLink.DataEntity?) {
        palData.profileLink = profileLink
        // Keeps emceeList in step with the link data. A null profileLink also sets emceeList to
        // null.
        palData.emceeList = profileLink?.room_emcee_list
    }

    override fun bindSettings(settings: RoomSettings.DataEntity?) {
        this.palData.settings = settings
    }

    override fun attachComponent(component: AbsComponent<*>) {
        this.component = component
    }

    override fun bindIds(hostId: String?, guestId: String?) {
        this.palData.hostId = hostId
        this.palData.guestId = guestId
    }

    override fun bindEmceeList(emceeList: List<String>) {
        // Also writes the list into the bound profileLink, so later reads of profileLink agree
        // with emceeList. If no profileLink is bound, only emceeList changes.
        palData.profileLink?.room_emcee_list = emceeList
        palData.emceeList = emceeList
    }

    override fun bindProfileEntity(dataEntity: RoomProfile.DataEntity) {
        // Same effect as bindProfile: both replace palData.profile.
        palData.profile = dataEntity
    }

    override fun detachComponent() {
        this.component = null
    }

    override fun getData(): PalData = palData
}
