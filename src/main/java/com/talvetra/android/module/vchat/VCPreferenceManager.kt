package com.talvetra.android.module.vchat

import android.content.Context
import android.content.SharedPreferences
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.service.superroom.VChatSuperRoomService

/**
 * The voice-chat settings kept per room (SharedPreferences "vchat_<vid>"); a room has them once it
 * is stored or a setting was written for it. The notification model is the one the API set, else
 * the room's own notify mode; 1 means notifications are closed.
 */
class VCPreferenceManager private constructor() {
    class Preference(private val vid: String, private val prefs: SharedPreferences) {
        val notificationModel: Int
            get() = prefs.getInt(KEY_API_NOTIFY, VChatSuperRoomService.getInstance().getRoom(vid)?.getNotifyMode() ?: 0)

        val isPushOpened: Boolean
            get() = notificationModel != NOTIFY_CLOSED

        fun saveApiNotify(notify: Int) = prefs.edit().putInt(KEY_API_NOTIFY, notify).apply()

        fun getField(name: String): String? = prefs.all[name]?.toString()
    }

    fun getPreference(vid: String): Preference? {
        val prefs = AppContext.getContext().getSharedPreferences("vchat_$vid", Context.MODE_PRIVATE)
        return if (prefs.all.isNotEmpty() || VChatSuperRoomService.getInstance().getRoom(vid) != null) Preference(vid, prefs) else null
    }

    companion object {
        const val NOTIFY_CLOSED = 1
        private const val KEY_API_NOTIFY = "api_notify"
        private val instance = VCPreferenceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
