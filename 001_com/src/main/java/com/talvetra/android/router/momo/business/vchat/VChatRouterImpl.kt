/*
 * Implements VChatRouter as a thin forwarding layer over app singletons and helpers. Most methods
 * make one call. The ones with logic build Intents or Bundles with fixed extra keys, assemble the
 * drawing request for FeedNavigator, or test the type of AppSession's top activity. Room storage
 * crosses between the VChatRoomInfo interface and VChatSuperRoom: reads cast the stored room, and
 * saves wrap the interface in a new VChatSuperRoom.
 */
package com.talvetra.android.router.momo.business.vchat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.talvetra.molive.gui.activities.live.base.LiveActivity
import com.talvetra.momo.AppSession
import com.talvetra.momo.android.broadcast.ReflushVChatSuperRoomProfileReceiver
import com.talvetra.momo.feed.bean.FeedNavigator
import com.talvetra.momo.feed.bean.FeedRequestBuilder
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.maintab.sessionlist.SessionStickyHelper
import com.talvetra.momo.message.helper.VChatSessionHelper
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.superroom.VChatSuperRoomService
import com.talvetra.momo.videochat.friendvideo.videoOrderRoom.activity.WebPanelActivity
import com.talvetra.momo.voicechat.activity.VChatSelectUsersActivity
import com.talvetra.momo.voicechat.model.superroom.VChatSuperRoom
import com.talvetra.momo.voicechat.share.VChatShareHelper
import com.talvetra.mmutil.app.AppContext

/**
 * 语音聊天跳板类实现
 */
class VChatRouterImpl : VChatRouter {

    override fun getCurrentLuaViewId(): String? {
        // Null unless the top activity is a LuaViewActivity.
        val activity = AppSession.getTopActivity()
        return (activity as? LuaViewActivity)?.getLuaViewId()
    }

    override fun buildLuaUrl(url: String?, params: Map<String, Any?>?, title: String?): String {
        return com.talvetra.momo.luaview.utils.GotoNavigatorTool.getLuaUrlString(url, params, title)
    }

    override fun getSelectedListFromIntent(data: Intent): String? {
        // Reads the same "SELECTED_LIST" key that startSelectUsers writes.
        return data.getStringExtra("SELECTED_LIST")
    }

    override fun startSelectUsers(
        activity: Activity,
        maxSelectedCount: Int?,
        selectedList: String?,
        selectedListVisible: Boolean?,
        requestCode: Int
    ) {
        val intent = Intent(activity, VChatSelectUsersActivity::class.java)
        // Each extra is added only when its argument is non-null, so a null argument leaves that
        // key absent from the Intent.
        maxSelectedCount?.let { intent.putExtra("MAX_SELECTED_COUNT", it) }
        selectedList?.let { intent.putExtra("SELECTED_LIST", it) }
        selectedListVisible?.let { intent.putExtra("SELECTED_LIST_VISIBLE", it) }
        // The picked list comes back in the result Intent for requestCode and is read by
        // getSelectedListFromIntent.
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openDrawThings(context: Context, isSuper: Boolean, vid: String?, sessionId: String?, title: String?) {
        // The navigator is looked up from AppAssembler on each call.
        val navigator = info.xudshen.android.appasm.AppAssembler.getService(FeedNavigator::class.java)
        val request = FeedRequestBuilder(sessionId)
            .setTitle(title)
            .setType(1)
        // All extras are strings: a null vid becomes "" and isSuper becomes "1" or "0". For
        // example, vid null and isSuper true give vid "" and is_super "1".
        val extras = mapOf(
            "is_drawthings" to "1",
            "vid" to (vid ?: ""),
            "is_super" to (if (isSuper) "1" else "0")
        )
        navigator.open(context, request.withExtras(extras))
    }

    override fun shareBitmap(bitmap: Bitmap?, params: Map<String, String>, sessionId: String?) {
        VChatShareHelper.shareBitmap(bitmap, params, sessionId)
    }

    override fun shareView(view: View?, params: Map<String, String>, context: Context?) {
        VChatShareHelper.shareView(view, params, context)
    }

    override fun getRoomInfo(vid: String): VChatRoomInfo? {
        // The cast lets null through but throws ClassCastException if the stored room does not
        // implement VChatRoomInfo.
        return VChatSuperRoomService.getInstance().getRoom(vid) as VChatRoomInfo?
    }

    override fun saveRoom(room: VChatRoomInfo) {
        // 将 VChatRoomInfo 接口转换为 VChatSuperRoom 后保存
        VChatSuperRoomService.getInstance().saveRoom(VChatSuperRoom(room))
    }

    override fun setSessionState(vid: String, chatType: Int, state: Int) {
        VChatSessionHelper.setSessionState(vid, chatType, state)
    }

    override fun stickSession(sessionId: String?, time: Long) {
        SessionStickyHelper.getInstance().stick(sessionId, SessionStickyHelper.ChatType.TYPE_VCHAT_SUPER_ROOM, time)
    }

    override fun sendSessionChangedBroadcast(vid: String?) {
        // Sent through Context.sendBroadcast with the room id under "vid", unlike
        // notifySessionChanged, which dispatches inside the app.
        val intent = Intent(ReflushVChatSuperRoomProfileReceiver.ACTION_REFLUSH_PROFILE)
        intent.putExtra("vid", vid)
        AppContext.getContext().sendBroadcast(intent)
    }

    override fun isWebPanelShowing(): Boolean {
        // True only when the topmost activity is a WebPanelActivity; a null top activity gives
        // false.
        return AppSession.getTopActivity() is WebPanelActivity
    }

    override fun notifySessionChanged(vid: String?) {
        val params = Bundle()
        // The room id is first turned into its session id, the same mapping getSessionId uses. It
        // is sent with session type 22 under the "action.sessionchanged.vchat" action.
        params.putString("sessionid", MessageServiceHelper.getSessionIdOfVChatSuperRoom(vid))
        params.putInt("sessiontype", 22)
        AppSession.getApp().dispatchMessage(params, "action.sessionchanged.vchat")
    }

    override fun isLiveActivityShowing(): Boolean {
        return AppSession.getTopActivity() is LiveActivity
    }

    override fun getSessionId(roomId: String?): String {
        return MessageServiceHelper.getSessionIdOfVChatSuperRoom(roomId)
    }

    override fun stopVideoChat() {
        com.talvetra.momo.agora.mr.VideoChatManager.stopAll()
    }

    override fun unstickSession(vid: String?) {
        SessionStickyHelper.getInstance().unstick(vid, SessionStickyHelper.ChatType.TYPE_VCHAT_SUPER_ROOM)
    }
}
