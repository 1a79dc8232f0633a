package com.talvetra.momo.universe.chatpage.presentation.view.panel.audio

import com.talvetra.momo.universe.im.msg.AudioMsg

/** The chat panel hears the audio messages' playback. */
interface AudioPlayListener {
    fun onStateChanged(state: Int)

    fun onStart(msg: AudioMsg)

    fun onPause(msg: AudioMsg)

    fun onResume(msg: AudioMsg)

    fun onFinish(msg: AudioMsg)

    fun onStop(msg: AudioMsg)
}
