package com.talvetra.momo.music.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.music.MusicManager
import com.talvetra.momo.util.BroadcastHelper

/**
 * The music's broadcasts: the state (playing or not, and the piece's key) is sent to the app; once
 * registered, a media release (another player takes the audio) stops the music.
 */
object MusicStateReceiver : BroadcastReceiver() {
    const val ACTION_STATE = "com.talvetra.momo.music.state"
    const val ACTION_RELEASE = "com.talvetra.momo.media.release"

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_RELEASE) MusicManager.getInstance().stopMusic()
    }

    @JvmStatic
    fun register() = BroadcastHelper.registerReceiver(AppContext.getContext(), this, ACTION_RELEASE)

    @JvmStatic
    fun unregister() = BroadcastHelper.unregisterReceiver(AppContext.getContext(), this)

    @JvmStatic
    fun sendStateBroadcast() = BroadcastHelper.sendBroadcast(
        AppContext.getContext(),
        Intent(ACTION_STATE).putExtra("state", MusicManager.getInstance().getState()).putExtra("key", MusicManager.getInstance().getMusicKey())
    )

    /** Sends the action to the app; type says which player sends it. */
    @JvmStatic
    fun sendAction(action: String, type: Int) = BroadcastHelper.sendBroadcast(AppContext.getContext(), Intent(action).putExtra("type", type))

    @JvmStatic
    fun resetState() {
        MusicManager.getInstance().reset()
        sendStateBroadcast()
    }
}
