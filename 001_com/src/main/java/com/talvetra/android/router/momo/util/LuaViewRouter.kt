/*
 * Declares the bridge to the Lua view layer. It covers building its launch intent, adding and
 * removing friend notices, and opening URLs. It also sends share, room and index-show events and
 * shows a site picker.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import android.content.Intent

interface LuaViewRouter {
    fun createLuaIntent(context: Context?): Intent
    fun addFriendNotice(noticeId: Int, id: String)
    fun openLuaUrl(url: String)
    fun sendShareToFriendEvent(shareToFriendRemoteId: String?, shareToFriendRemoteType: Int)
    fun notifyRoomCallback(event: String?, params: Map<*, *>?)
    fun showSitePicker(map: Map<String, Any>)
    fun removeFriendNotice(noticeId: Int, id: String)
    fun notifyIndexShow(event: String?, params: Map<*, *>?)
}
