package com.talvetra.momo.guest

import com.talvetra.framework.storage.kv.KV

/**
 * What a guest (not signed in) may do, from the server's config (KV); off until stored.
 */
class GuestConfig private constructor() {
    fun isGuestAutoPlayEnabled(): Boolean = KV.getBoolean("key_guest_auto_play", false)

    companion object {
        private val instance = GuestConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
