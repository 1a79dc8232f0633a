/*
 * Implements MusicController without holding any state. Playback queries and control go to the
 * MusicManager singleton, and state-receiver registration, broadcasts and actions go to
 * MusicStateReceiver.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.android.router.momo.business.music.MusicRouter
import com.talvetra.momo.music.MusicManager
import com.talvetra.momo.music.receiver.MusicStateReceiver

class MusicControllerImpl : MusicController {

    override fun stopMusic() {
        MusicManager.getInstance().stopMusic()
    }

    override fun isMusicPlaying(musicId: String?): Boolean {
        // A null id becomes an empty string before the query, so the manager never receives null.
        return MusicManager.getInstance().isMusicPlaying(musicId.orEmpty())
    }

    override val musicState: Int
        get() = MusicManager.getInstance().getState()

    /**
     * Returns the manager singleton itself as the MusicRouter, so all callers share that one
     * instance.
     */
    override val musicRouter: MusicRouter
        get() = MusicManager.getInstance()

    override fun registerStateReceiver() {
        MusicStateReceiver.register()
    }

    override fun unregisterStateReceiver() {
        MusicStateReceiver.unregister()
    }

    override fun sendStateBroadcast() {
        MusicStateReceiver.sendStateBroadcast()
    }

    override fun releaseMedia() {
        MusicStateReceiver.sendAction(MusicStateReceiver.ACTION_RELEASE, 4)
    }

    override fun resetState() {
        MusicStateReceiver.resetState()
    }
}
