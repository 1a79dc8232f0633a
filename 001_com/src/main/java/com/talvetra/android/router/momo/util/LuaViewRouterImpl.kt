/*
 * Fulfils LuaViewRouter by forwarding each call to a Lua-side helper. The targets are an Intent
 * aimed at LuaViewActivity, LTFriendNoticeManager, LuaUrlLauncher, UDSitePicker, two dispatchers,
 * or the global event bus. Only the share event builds data here; every other call passes its
 * arguments through unchanged.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import android.content.Intent
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.luaview.LuaUrlLauncher
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.luaview.lt.LTFriendNoticeManager
import com.talvetra.momo.luaview.ud.UDSitePicker
import com.talvetra.momo.luaview.ud.net.LTIndexShowCallBack
import com.talvetra.momo.luaview.ud.net.LTRoomCallback

class LuaViewRouterImpl : LuaViewRouter {
    override fun createLuaIntent(context: Context?): Intent {
        return Intent(context, LuaViewActivity::class.java)
    }

    override fun addFriendNotice(noticeId: Int, id: String) {
        LTFriendNoticeManager.addFriendNotice(noticeId, id)
    }

    override fun openLuaUrl(url: String) {
        LuaUrlLauncher.open(url)
    }

    override fun sendShareToFriendEvent(shareToFriendRemoteId: String?, shareToFriendRemoteType: Int) {
        // Packs the id, which may be null, and the type under two fixed keys. The map is then sent
        // as event share_to_friend_lua_event, with source and destinations both set to native.
        val map = mutableMapOf<String, Any?>()
        map["share_to_friend_remote_id"] = shareToFriendRemoteId
        map["share_to_friend_remote_type"] = shareToFriendRemoteType
        GlobalEventManager.getInstance().sendEvent(GlobalEventManager.Event("share_to_friend_lua_event")
                .setDestinations("native")
                .setSource("native")
                .setParams(map))
    }


    override fun notifyRoomCallback(event: String?, params: Map<*, *>?) {
        // The safe call means that when no dispatcher instance exists, the event is dropped
        // without any error.
        LTRoomCallback.Dispatcher.getInstance()?.dispatch(event, params)
    }

    override fun showSitePicker(map: Map<String, Any>) {
        UDSitePicker.showSitePicker(map)
    }

    override fun removeFriendNotice(noticeId: Int, id: String) {
        LTFriendNoticeManager.removeFriendNotice(noticeId, id)
    }

    override fun notifyIndexShow(event: String?, params: Map<*, *>?) {
        // Follows the same pattern as notifyRoomCallback: with no dispatcher instance, nothing is
        // delivered.
        LTIndexShowCallBack.Dispatcher.getInstance()?.dispatch(event, params)
    }
}
