/*
 * Implements VChatRouter over two stores: per-vid preferences from VCPreferenceManager and global
 * integers from KV. A missing preference never throws; the setter skips, and the per-vid readers
 * return 0 or false.
 */
package com.talvetra.android.router.vchat

import android.text.TextUtils
import com.talvetra.android.module.vchat.VCPreferenceManager
import com.talvetra.framework.storage.kv.KV

class VChatRouterImpl : VChatRouter {
    override fun setApiNotify(vid: String, notify: Int) {
        val preference = VCPreferenceManager.getInstance().getPreference(vid)
        preference?.saveApiNotify(notify)
    }

    override fun getCollectionInterval(): Int {
        // 5 is the fallback passed to KV.getInt for this key.
        return KV.getInt("KEY_VCHAT_COLLECTION_INTERVAL", 5)
    }

    override fun getNotificationModel(vid: String): Int {
        return VCPreferenceManager.getInstance().getPreference(vid)?.notificationModel ?: 0
    }

    override fun getCountThreshold(): Int {
        // 6 is the fallback passed to KV.getInt for this key.
        return KV.getInt("KEY_VCHAT_COUNT_THRESHOLD", 6)
    }

    override fun isPushOpened(vid: String): Boolean {
        val preference = VCPreferenceManager.getInstance().getPreference(vid)
        return preference != null && preference.isPushOpened
    }

    override fun isSuperRoomImLogEnabled(): Boolean {
        // The same string serves as preference id and field name. Only the exact value "1" enables
        // logging; a null preference, null field or any other value gives false, because
        // TextUtils.equals accepts nulls.
        val preference = VCPreferenceManager.getInstance().getPreference("super_room_im_log")
        val config: String? = preference?.getField("super_room_im_log")
        return TextUtils.equals(config, "1")
    }
}
