package com.talvetra.momo.agora.mr

import com.talvetra.momo.agora.mr.conflictHelper.ConflictHelper
import com.talvetra.momo.videochat.friendvideo.single.SoundOrVideoService

object VideoChatManager {
    /** Ends every call: the call service stops and the media devices are free again. */
    @JvmStatic
    fun stopAll() {
        SoundOrVideoService.stop()
        ConflictHelper.reset()
    }
}
