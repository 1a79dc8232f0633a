package com.talvetra.molive.social.radio.component.buz.util.convert

import com.talvetra.molive.api.beans.RoomProfileLink

/** Who holds the link's seats, and the given user's own seat (null when not on one). */
class LinkInfo(val seats: List<RoomProfileLink.DataEntity.ConferenceItemEntity>, val self: RoomProfileLink.DataEntity.ConferenceItemEntity?)

object LinkDataConverter {
    @JvmStatic
    fun toLinkInfo(userId: String?, data: RoomProfileLink.DataEntity?): LinkInfo {
        val seats = data?.conference_data?.list?.filterNotNull() ?: emptyList()
        return LinkInfo(seats, seats.firstOrNull { userId != null && it.momoid == userId })
    }
}
