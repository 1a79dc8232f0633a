package com.talvetra.momo.message.helper

import com.talvetra.framework.storage.kv.KV

/** The state of a voice-chat room's session by chat type (KV). */
object VChatSessionHelper {
    @JvmStatic
    fun setSessionState(vid: String, chatType: Int, state: Int) = KV.saveValue("vchat_session_state_${vid}_$chatType", state)
}
