/*
 * Declares calls for playback control and the state broadcast; registerStateReceiver and
 * unregisterStateReceiver form a pair, and musicState reports the state as a bare Int.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.android.router.momo.business.music.MusicRouter

/** The app's music as other modules control it. */
interface MusicController {
    fun stopMusic()

    fun isMusicPlaying(musicId: String?): Boolean

    val musicState: Int

    val musicRouter: MusicRouter

    fun registerStateReceiver()

    fun unregisterStateReceiver()

    fun sendStateBroadcast()

    fun releaseMedia()

    fun resetState()
}
