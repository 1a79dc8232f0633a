package com.talvetra.momo.voice.callback

import java.io.File

/** What the voice recorder asks of the app: the recording's cache, the devices, playback to stop. */
interface VoiceAudioCallback {
    fun cancelAudio(key: String)
    fun saveAudio(key: String, buffer: ByteArray)
    fun isBusy(): Boolean
    fun requestMicPermission()
    fun finishAudio(key: String)
    fun getAudioFile(key: String?): File?
    fun isAudioEnabled(): Boolean
    fun stopPlayback()
    fun stopPhonograph()
}
