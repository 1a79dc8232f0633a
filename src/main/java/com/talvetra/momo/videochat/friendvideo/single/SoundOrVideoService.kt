package com.talvetra.momo.videochat.friendvideo.single

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talvetra.mmutil.app.AppContext

/** Keeps the app running while a voice or video call is on: started with the call, stopped after. */
class SoundOrVideoService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    companion object {
        @JvmStatic
        fun start() {
            val context = AppContext.getContext()
            context.startService(Intent(context, SoundOrVideoService::class.java))
        }

        @JvmStatic
        fun stop() {
            val context = AppContext.getContext()
            context.stopService(Intent(context, SoundOrVideoService::class.java))
        }
    }
}
