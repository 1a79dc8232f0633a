/*
 * Implements VoiceAudioCallback by delegating each call to an app service. String-keyed audio
 * entries are saved, finished or cancelled through AudioCacheManager and found as files through
 * FileUtils2. Busy state comes from ConflictHelper for the COMMON type. Playback stops through
 * AudioPlayer or the phonograph player.
 */
package com.talvetra.android.router.momo.business.voice

import com.talvetra.framework.utils.mfrpermission.MfrPermission
import com.talvetra.framework.utils.mfrpermission.PermissionHelper
import com.talvetra.momo.agora.mr.conflictHelper.ConflictHelper
import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig
import com.talvetra.momo.plugin.audio.AudioPlayer
import com.talvetra.momo.plugin.audio.cache.AudioCacheManager
import com.talvetra.momo.universe.phonograph.PhonographPlayerHolder
import com.talvetra.momo.util.FileUtils2
import com.talvetra.momo.voice.callback.VoiceAudioCallback
import java.io.File

/**
 * 语音工具
 */
class AudioHelper : VoiceAudioCallback {
    override fun cancelAudio(key: String) {
        AudioCacheManager.getInstance().cancel(key)
    }

    override fun saveAudio(key: String, buffer: ByteArray) {
        AudioCacheManager.getInstance().saveBuffer(key, buffer)
    }

    override fun isBusy(): Boolean {
        return ConflictHelper.hasConflict(VideoConflictConfig.BusinessType.COMMON)
    }

    override fun requestMicPermission() {
        PermissionHelper.request(MfrPermission.Microphone)
    }

    override fun finishAudio(key: String) {
        AudioCacheManager.getInstance().finish(key)
    }


    override fun getAudioFile(key: String?): File? {
        return FileUtils2.getCacheFile(key)
    }

    override fun isAudioEnabled(): Boolean {
        return AudioPlayer.isEnabled()
    }

    override fun stopPlayback() {
        AudioPlayer.getInstance().stop()
    }

    override fun stopPhonograph() {
        // A null holder instance counts as not playing, so stop runs only on a playing phonograph.
        if (PhonographPlayerHolder.getInstance()?.isPlaying == true) PhonographPlayerHolder.getPlayer().stop()
    }

}
