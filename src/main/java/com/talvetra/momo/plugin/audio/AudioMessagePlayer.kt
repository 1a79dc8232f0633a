package com.talvetra.momo.plugin.audio

import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.util.FileUtils2

/**
 * Plays one audio message at a time on the audio device: its temp file while it is being sent,
 * else its file in the audio directory. The listener hears the state (STATE_PLAYING, STATE_STOPPED)
 * and the message's start, stop and finish.
 */
class AudioMessagePlayer private constructor() {
    interface OnAudioFinishedListener {
        fun onStateChanged(state: Int)
        fun onStart(playingMessage: Message)
        fun onPause(playingMessage: Message)
        fun onResume(playingMessage: Message)
        fun onFinish(playingMessage: Message)
        fun onStop(playingMessage: Message)
    }

    private val player = AudioPlayer.getInstance()
    private var listener: OnAudioFinishedListener? = null
    private var playing: Message? = null

    fun setListener(listener: OnAudioFinishedListener?) {
        this.listener = listener
    }

    fun play(message: Message, listener: OnAudioFinishedListener?) {
        stop()
        this.listener = listener
        val file = message.tempFile?.takeIf { it.isFile } ?: FileUtils2.getAudioFile(message.fileName)
        playing = message
        message.isPlayed = true
        player.play(file) {
            playing = null
            this.listener?.onStateChanged(STATE_STOPPED)
            this.listener?.onFinish(message)
        }
        this.listener?.onStateChanged(STATE_PLAYING)
        this.listener?.onStart(message)
    }

    fun stop() {
        val message = playing ?: return
        player.stop()
        playing = null
        listener?.onStateChanged(STATE_STOPPED)
        listener?.onStop(message)
    }

    fun getPosition(): Long = player.position

    fun seekTo(position: Long) = player.seekTo(position)

    fun isPlaying(message: Message): Boolean = playing?.msgId == message.msgId

    companion object {
        const val STATE_PLAYING = 0
        const val STATE_STOPPED = 1
        private val instance = AudioMessagePlayer()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun isAnyPlaying(): Boolean = instance.playing != null
    }
}
