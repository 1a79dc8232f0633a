package com.talvetra.momo.agora.mr.conflictHelper

/** The businesses that share the camera, microphone and speaker. */
class VideoConflictConfig {
    enum class BusinessType {
        COMMON, UNI_FM, VIDEO_CHAT, LIVE
    }
}
