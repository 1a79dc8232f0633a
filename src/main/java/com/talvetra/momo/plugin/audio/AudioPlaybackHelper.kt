package com.talvetra.momo.plugin.audio

/** The playing audio's cover: shown while a message plays (start), hidden (stop), back to its first state (reset). */
class AudioPlaybackHelper private constructor() {
    var isShowing = false
        private set

    fun start() {
        isShowing = true
    }

    fun stop() {
        isShowing = false
    }

    fun reset() {
        isShowing = false
    }

    companion object {
        private val instance = AudioPlaybackHelper()

        @JvmStatic
        fun getInstance(): AudioPlaybackHelper? = instance
    }
}
