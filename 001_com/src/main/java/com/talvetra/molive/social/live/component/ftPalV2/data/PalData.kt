/*
 * Holds the room state for an FTVideoPal presenter and answers role questions about users from
 * that state. Every field starts null, except selectedIndex, which starts at -1. BasePresenter's
 * bind calls fill the fields in. The host and star checks treat missing data as no match.
 */
package com.talvetra.molive.social.live.component.ftPalV2.data

import android.text.TextUtils
import com.talvetra.moarch.account.AccountManager
import com.talvetra.molive.api.beans.ChooseModel
import com.talvetra.molive.api.beans.RoomMediaConfigEntity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileExt
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.api.beans.RoomSettings

class PalData {
    var emceeList: List<String>? = null
    var chooseModel: ChooseModel.DataBean? = null
    /**
     * Index into profile.stars; -1 means no star is selected.
     */
    var selectedIndex = -1
    var profile: RoomProfile.DataEntity? = null
    var profileLink: RoomProfileLink.DataEntity? = null
    var hostId: String? = null
    var guestId: String? = null
    var emceeNames: List<String>? = null
    var profileExt: RoomProfileExt.DataEntity? = null
    var settings: RoomSettings.DataEntity? = null
    var mediaConfig: RoomMediaConfigEntity.DataBean? = null
    var waitAvatars: List<String>? = null
    var roomId: String? = null


    /**
     * getOrNull turns an out-of-range index, such as the initial -1, into null instead of
     * throwing.
     */
    fun getSelectedStar(): RoomProfile.DataEntity.StarsEntity? = profile?.stars?.getOrNull(selectedIndex)

    fun isConferenceMc(momoId: String?): Boolean {
        // Only the first entry of conference_data.mc is compared with momoId.
        return profileLink?.conference_data?.mc?.getOrNull(0)?.momoid == momoId
    }

    fun isCurrentUserHost(): Boolean {
        // Empty host ids are dropped before the current user id is looked up. A null profileLink
        // or hosts list makes the chain null, and == true turns that into false.
        return profileLink?.hosts?.filterNot { TextUtils.isEmpty(it) }
            ?.contains(AccountManager.getInstance().getCurrentUserId()) == true
    }

    /** Whether momoId is one of the room's stars. */
    fun isStar(momoId: String?): Boolean = profile?.stars?.any { it.starid == momoId } == true

    /** The room's hosts may manage its windows (mute, clear, kick). */
    fun hasManagePermission(): Boolean = isCurrentUserHost()

    /**
     * Same check as isConferenceMc, using the signed-in user's id.
     */
    fun isCurrentUserMc(): Boolean {
        return isConferenceMc(AccountManager.getInstance().getCurrentUserId())
    }

}
