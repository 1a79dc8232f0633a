/*
 * Forwards stop and start to SoundOrVideoService's static calls, unchanged.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.videochat.friendvideo.single.SoundOrVideoService

class ServiceControlImpl : ServiceControl {

    override fun stop() {
        SoundOrVideoService.stop()
    }

    override fun start() {
        SoundOrVideoService.start()
    }

}
