package com.talvetra.momo.service.superroom

import com.google.gson.Gson
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.voicechat.model.superroom.VChatSuperRoom

/** The voice-chat super rooms the user is in, kept (as JSON, in KV) by vid. */
class VChatSuperRoomService private constructor() {
    fun getRoom(vid: String): VChatSuperRoom? =
        KV.getString(KEY + vid, "").takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, VChatSuperRoom::class.java) }

    fun saveRoom(room: VChatSuperRoom) = KV.saveValue(KEY + room.getVid(), Gson().toJson(room))

    companion object {
        private const val KEY = "vchat_super_room_"
        private val instance = VChatSuperRoomService()

        @JvmStatic
        fun getInstance() = instance
    }
}
