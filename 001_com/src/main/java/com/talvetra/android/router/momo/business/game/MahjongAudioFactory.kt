/*
 * Serves the mahjong module's AudioFactory by building a new AudioImpl from the given Context on
 * every call and returning it as GameAudio.
 */
package com.talvetra.android.router.momo.business.game

import android.content.Context
import com.talvetra.android.module.mahjong.router.AudioFactory
import com.talvetra.game.support.audio.GameAudio
import com.talvetra.momo.game.mjimpl.AudioImpl

class MahjongAudioFactory : AudioFactory {
    override fun createAudio(context: Context): GameAudio {
        return AudioImpl(context)
    }
}
