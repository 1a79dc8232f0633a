/*
 * Contract between FTVideoPal components and their presenter. Bind methods push room data in,
 * attachComponent and detachComponent set or clear the owning component, and getData returns the
 * collected PalData. BasePresenter implements each of these methods.
 */
package com.talvetra.molive.social.live.component.ftPalV2.pal

import com.talvetra.molive.api.beans.ChooseModel
import com.talvetra.molive.api.beans.RoomMediaConfigEntity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileExt
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.IView
import com.talvetra.molive.social.live.component.ftPalV2.data.PalData

interface PalView : IView {
    fun bindChooseModel(chooseModel: ChooseModel.DataBean?)
    fun bindMediaConfig(mediaConfig: RoomMediaConfigEntity.DataBean?)
    /**
     * bindProfile, bindProfileEntity and bindEmceeList take non-null arguments, as does
     * attachComponent. The other bind methods accept null.
     */
    fun bindProfile(profile: RoomProfile.DataEntity)
    fun bindProfileExt(profileExt: RoomProfileExt.DataEntity?)
    fun bindProfileLink(profileLink: RoomProfileLink.DataEntity?)
    fun bindSettings(settings: RoomSettings.DataEntity?)
    fun attachComponent(component: AbsComponent<*>)
    fun bindIds(hostId: String?, guestId: String?)
    fun bindEmceeList(emceeList: List<String>)
    fun bindProfileEntity(dataEntity: RoomProfile.DataEntity)
    fun detachComponent()
    fun getData(): PalData
}
