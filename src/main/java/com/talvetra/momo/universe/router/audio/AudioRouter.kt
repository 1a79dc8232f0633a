/*
 * Declares what the universe chat needs from its host for audio: playback with listeners, showing
 * and hiding covers, seeking, files by key, downloads with a callback, and buffers and record
 * ranges kept by key. The interface holds no code, so behavior, threading and the meaning of each
 * key come from the implementation.
 */
package com.talvetra.momo.universe.router.audio

import com.talvetra.android.common.callback.Callback
import com.talvetra.momo.universe.chatpage.presentation.view.panel.audio.AudioPlayListener
import com.talvetra.momo.universe.im.msg.AudioMsg
import java.io.File

/** The universe chat's audio messages: playback, files, downloads, the recording cache. */
interface AudioRouter {
    fun attachListener(listener: AudioPlayListener)
    fun playAudio(msg: AudioMsg, listener: AudioPlayListener)
    fun stopPlayback()
    fun getPlaybackPosition(): Long
    fun isAnyPlaying(): Boolean
    fun showCover()
    fun hideCover()
    fun hideAudioCover()
    fun seekTo(position: Long)
    /**
     * Both file lookups take a nullable key and return a non-null File.
     */
    fun getAudioFile(key: String?): File
    fun getTempAudioFile(key: String?): File
    fun downloadAudio(tag: Any, msg: AudioMsg, callback: Callback<File>)
    fun isAudioCached(audioMsg: AudioMsg): Boolean
    fun clearListener()
    fun isPlayingMessage(message: AudioMsg): Boolean
    fun stopMessage(message: AudioMsg)
    fun requestMicPermission()
    fun hasVideoConflict(): Boolean
    fun saveAudioFile(fileName: String, msg: AudioMsg)
    fun saveBuffer(key: String, buffer: ByteArray)
    fun deleteByKey(key: String)
    fun clearByKey(key: String)
    fun updateRecord(key: String, startPos: Int, endPos: Int, remoteId: String)
}
