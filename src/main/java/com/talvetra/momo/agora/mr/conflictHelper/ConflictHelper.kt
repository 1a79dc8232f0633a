package com.talvetra.momo.agora.mr.conflictHelper

import android.Manifest
import android.content.pm.PackageManager
import com.talvetra.mmutil.app.AppContext

/**
 * One business at a time holds the media devices (camera, microphone, speaker): it acquires them
 * and the others are in conflict with it until reset. With the checks switched off, every business
 * gets them.
 */
object ConflictHelper {
    @Volatile
    private var enabled = true

    @Volatile
    private var holder: VideoConflictConfig.BusinessType? = null

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /**
     * Gives the devices to the business unless another one holds them; with checkPermission the
     * app must also hold the microphone permission.
     */
    @JvmStatic
    @Synchronized
    fun acquire(businessType: VideoConflictConfig.BusinessType, checkPermission: Boolean): Boolean {
        if (checkPermission && AppContext.getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        if (!enabled) return true
        if (hasConflict(businessType)) return false
        holder = businessType
        return true
    }

    /** Whether another business holds the devices. */
    @JvmStatic
    fun hasConflict(businessType: VideoConflictConfig.BusinessType): Boolean {
        val current = holder
        return enabled && current != null && current != businessType
    }

    @JvmStatic
    fun isInConflict(): Boolean = holder != null

    @JvmStatic
    fun reset() {
        holder = null
    }
}
