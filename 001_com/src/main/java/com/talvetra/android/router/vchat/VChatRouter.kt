/*
 * Declares per-vid video-chat settings access, plus global switches, intervals and thresholds read
 * as plain values.
 */
package com.talvetra.android.router.vchat

interface VChatRouter {
    fun setApiNotify(vid: String, notify: Int)
    fun isSuperRoomImLogEnabled(): Boolean
    fun isPushOpened(vid: String): Boolean
    fun getCollectionInterval(): Int
    fun getNotificationModel(vid: String): Int
    fun getCountThreshold(): Int
}
