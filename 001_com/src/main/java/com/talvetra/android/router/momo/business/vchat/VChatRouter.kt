/*
 * Declares the bridge that voice-chat code calls to reach app-level features: LuaView pages, user
 * picking, drawing, sharing, super-room storage, session list state and checks on the top
 * activity. VChatRouterImpl forwards each call to the matching app helper.
 */
package com.talvetra.android.router.momo.business.vchat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View

/**
 * 语音聊天跳板类接口定义
 */
interface VChatRouter {
    // LuaView 导航
    fun getCurrentLuaViewId(): String?
    fun buildLuaUrl(url: String?, params: Map<String, Any?>?, title: String?): String

    // 用户选择
    fun getSelectedListFromIntent(data: Intent): String?
    fun startSelectUsers(
        activity: Activity,
        maxSelectedCount: Int?,
        selectedList: String?,
        selectedListVisible: Boolean?,
        requestCode: Int
    )

    // 画图
    fun openDrawThings(context: Context, isSuper: Boolean, vid: String?, sessionId: String?, title: String?)

    // 分享
    fun shareBitmap(bitmap: Bitmap?, params: Map<String, String>, sessionId: String?)
    fun shareView(view: View?, params: Map<String, String>, context: Context?)

    // 房间数据
    fun getRoomInfo(vid: String): VChatRoomInfo?
    fun saveRoom(room: VChatRoomInfo)

    // 会话状态
    fun setSessionState(vid: String, chatType: Int, state: Int)
    fun stickSession(sessionId: String?, time: Long)
    fun unstickSession(vid: String?)
    /**
     * notifySessionChanged dispatches an in-app message, whereas sendSessionChangedBroadcast sends
     * a Context broadcast; both take the room id.
     */
    fun notifySessionChanged(vid: String?)
    fun sendSessionChangedBroadcast(vid: String?)

    // 界面判断
    fun isWebPanelShowing(): Boolean
    fun isLiveActivityShowing(): Boolean
    fun getSessionId(roomId: String?): String
    fun stopVideoChat()

}
