/*
 * Declares the contract a media player exposes: playback commands, volume and mute, seeking, state
 * queries, and the current URL and title.
 */
package com.talvetra.android.router.momo.business.u

interface PlaybackControl {
    // 播放控制
    fun play()
    fun pause()
    fun stop()
    fun release()

    // 音量控制
    fun setVolume(volume: Int)
    fun setMuted(muted: Boolean)

    // 播放进度
    fun seekTo(position: Int)

    // 状态查询
    fun isPlaying(): Boolean
    fun isReady(): Boolean

    // 获取播放信息
    fun getCurrentUrl(): String
    fun getTitle(): String
}
