/*
 * The singleton creates one AudioPlayer, and every caller of getPlayer shares that same player.
 */
package com.talvetra.momo.universe.phonograph

import com.talvetra.momo.plugin.audio.AudioPlayer

/** The universe's phonograph: the player its records play on. */
class PhonographPlayerHolder private constructor() {
    private val player = AudioPlayer()

    /**
     * The value is read from the player on each access and never cached.
     */
    val isPlaying: Boolean
        get() = player.isPlaying

    companion object {
        private val instance = PhonographPlayerHolder()

        @JvmStatic
        fun getInstance(): PhonographPlayerHolder? = instance

        @JvmStatic
        fun getPlayer(): AudioPlayer = instance.player
    }
}
