package com.talvetra.molive.social.radio.component.buz.util.convert

import com.talvetra.molive.api.beans.RoomProfileLink

/** The link's seats held by others than the given user. */
class LinkInfo(val seats: List<RoomProfileLink.DataEntity.ConferenceItemEntity>)

object LinkDataConverter {
    @JvmStatic
    fun toLinkInfo(userId: String?, data: RoomProfileLink.DataEntity?): LinkInfo {
        return LinkInfo(data?.conference_data?.list?.filter { it != null && it.momoid != userId } ?: emptyList())
    }
}
