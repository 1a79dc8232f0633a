package com.talvetra.momo.setting.tools

import com.talvetra.framework.storage.kv.KV

/** The state of the video being published (KV): idle, uploading, failed, or cancelled (no valid upload state). */
object UploadStateHelper {
    const val STATE_IDLE: Byte = 0
    const val STATE_UPLOADING: Byte = 1
    const val STATE_FAILED: Byte = 2
    const val STATE_CANCELLED: Byte = 3
    private const val KEY = "video_upload_state"

    @JvmStatic
    fun getCurrentState(): Byte = KV.getInt(KEY, STATE_IDLE.toInt()).toByte()

    @JvmStatic
    fun setCurrentState(state: Byte) = KV.saveValue(KEY, state.toInt())

    @JvmStatic
    fun getDefaultState(): Byte = STATE_IDLE

    @JvmStatic
    fun isValidState(state: Byte): Boolean = state in STATE_IDLE..STATE_FAILED
}
