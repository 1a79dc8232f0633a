/*
 * Implements the conflict manager by forwarding to ConflictHelper, SpeakerHelper and
 * VideoChatManager. Only checkConflict adds anything of its own: it is acquire with
 * checkPermission fixed to true, so the two differ only when a caller passes false.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.agora.mr.VideoChatManager
import com.talvetra.momo.agora.mr.conflictHelper.ConflictHelper
import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig
import com.talvetra.momo.agora.mr.util.SpeakerHelper

class VideoConflictManagerImpl : VideoConflictManager {
    override fun setEnabled(params: Boolean) {
        ConflictHelper.setEnabled(params)
    }

    override fun isEnabled(): Boolean {
      return ConflictHelper.isEnabled()
    }

    override fun checkConflict(businessType: VideoConflictConfig.BusinessType): Boolean {
       // Passes true for checkPermission, so checkConflict(t) returns the same value as acquire(t,
       // true).
       return acquire(businessType,true);
    }

    /**
     * 判断资源是否可用，
     *
     * @param checkPermission 是否检查权限
     */
    override fun acquire(businessType: VideoConflictConfig.BusinessType, checkPermission: Boolean): Boolean {
        return ConflictHelper.acquire(businessType, checkPermission)
    }

    override fun reset() {
        ConflictHelper.reset()
    }

    override fun setSpeakerphone(enable: Boolean): Boolean {
        return SpeakerHelper.setSpeakerphone(enable)
    }

    override fun isInConflict(): Boolean {
        return ConflictHelper.isInConflict()
    }

    override fun stopAll() {
         VideoChatManager.stopAll()
    }
}
