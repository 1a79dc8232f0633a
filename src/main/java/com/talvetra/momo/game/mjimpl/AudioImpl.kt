package com.talvetra.momo.game.mjimpl

import android.content.Context
import com.talvetra.game.support.audio.GameAudio

/** The mahjong game's audio, bound to the screen it plays for. */
class AudioImpl(val context: Context) : GameAudio
