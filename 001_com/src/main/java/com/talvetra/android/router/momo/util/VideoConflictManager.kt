/*
 * Declares control over video resource conflicts: an on/off switch, checking or acquiring the
 * resource per business type, the speakerphone, and reset or stop-all.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig

interface VideoConflictManager {
    fun setEnabled(params: Boolean)

    fun isEnabled(): Boolean

    /**
     * 获取资源是否可用
     */
    fun checkConflict(businessType: VideoConflictConfig.BusinessType): Boolean

    fun acquire(businessType: VideoConflictConfig.BusinessType, checkPermission: Boolean): Boolean

    fun setSpeakerphone(enable : Boolean): Boolean

    fun isInConflict(): Boolean

    fun reset()
    fun stopAll()
}
