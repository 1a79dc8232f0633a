package com.talvetra.momo.agora.mr.util

import android.content.Context
import android.media.AudioManager
import com.talvetra.mmutil.app.AppContext

object SpeakerHelper {
    /** Turns the speakerphone on or off; returns whether it is now as asked. */
    @JvmStatic
    fun setSpeakerphone(enable: Boolean): Boolean {
        val audio = AppContext.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        audio.isSpeakerphoneOn = enable
        @Suppress("DEPRECATION")
        return audio.isSpeakerphoneOn == enable
    }
}
