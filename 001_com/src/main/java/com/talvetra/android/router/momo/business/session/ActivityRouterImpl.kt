/*
 * Carries out screen actions by building intents and handing work to other services. The invite
 * screen gets the room id, type and an optional host list as extras, and is started for a result
 * under the caller's requestCode. Sharing writes the bitmap to a file, recycles the bitmap, then
 * publishes a feed entry pointing at that file. The whitelist matches against fixed class names
 * plus a pay id fetched on each call.
 */
package com.talvetra.android.router.momo.business.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.text.TextUtils
import com.talvetra.android.router.momo.business.pay.PayBridge
import com.talvetra.android.websocket.js.IdGenerator
import com.talvetra.momo.feed.bean.FeedPublishParams
import com.talvetra.momo.feed.bean.FeedPublishRouter
import com.talvetra.momo.util.FileUtils2
import com.talvetra.momo.videochat.friendvideo.videoOrderRoom.activity.InviteFriendToRoomHostActivity

class ActivityRouterImpl: ActivityRouter{

    override fun openInviteRoom(activity: Activity, roomID: String, roomType: String, hostList: ArrayList<out Parcelable?>?, requestCode: Int) {
        val intent = Intent(activity, InviteFriendToRoomHostActivity::class.java)
        intent.run {
            putExtra("params_room_id", roomID)
            putExtra("params_type", roomType)
        }
        // A null or empty host list adds no extra, so the receiving screen must treat this key as
        // optional.
        if (hostList != null && hostList.size > 0) {
            intent.putParcelableArrayListExtra("params_host_list", hostList)
        }
        activity.startActivityForResult(intent, requestCode)

    }

    override fun shareBitmap(bitmap: Bitmap?, params: MutableMap<String?, String?>?, context: Context?) {
        if (bitmap == null || params == null || context == null) {
            // If any argument is null, nothing is saved or published and the bitmap is left
            // untouched.
            return
        }

        val comImage = FileUtils2.saveBitmap(IdGenerator.nextId(), bitmap,
                2, false)
        // The bitmap is recycled right after saving, so callers must not draw or reuse it once
        // this method returns.
        bitmap.recycle()

        // The feed entry points at the saved file's absolute path, so that file must stay in place
        // until publishing has read it.
        val v: FeedPublishParams = FeedPublishParams(comImage.absolutePath)
                .withType(8)
                .withContent(params["content"])
                .withResource(params["resource"])
        info.xudshen.android.appasm.AppAssembler.getService(FeedPublishRouter::class.java)
                .publish(context, v)
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null name matches here when payId is also
     * null.
     */
    override fun isWhitelisted(name: String?): Boolean = TextUtils.equals(name, "com.talvetra.momo.videochat.friendvideo.videoOrderRoom.activity.WebPanelActivity")
            || TextUtils.equals(name, info.xudshen.android.appasm.AppAssembler.getService(PayBridge::class.java).payId)
            || TextUtils.equals(name, "com.talvetra.momo.common.activity.ToastPermissionDialogActivity")
            || TextUtils.equals(name, "com.talvetra.momo.luaview.LuaViewActivity")
            || TextUtils.equals(name, "com.talvetra.momo.group.activity.foundgroup.JoinGroupActivity")
}
