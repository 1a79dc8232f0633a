package com.talvetra.android.module.mahjong.router

import android.content.Context
import com.talvetra.game.support.audio.GameAudio

/** Makes the game's audio for a screen. */
interface AudioFactory {
    fun createAudio(context: Context): GameAudio
}
