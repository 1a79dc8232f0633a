/*
 * Implements the live bridge by handing each call to a host-side helper. Sharing goes to the
 * ShareRouter service looked up through AppAssembler; counts, frame config, storage, the settings
 * switch, sessions and global events go to their singletons. The class keeps no state of its own,
 * so calls may come in any order. The getter and setter for the feed filter share one KV key.
 */
package com.talvetra.android.router.momo.business.live

import android.app.Activity
import android.view.View
import com.talvetra.android.router.share.ShareRouter
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.R
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.home.manager.HomeFrameManager
import com.talvetra.momo.moment.activity.VideoRecordAndEditActivity
import com.talvetra.momo.mvp.maintab.mainbubble.MainBubbleHelper
import com.talvetra.momo.publish.view.PublishFeedActivity
import com.talvetra.momo.service.sessions.SessionManager
import com.talvetra.momo.setting.helper.SettingSwitchHelper
import com.talvetra.momo.webview.activity.WebviewActivity
import kotlinx.coroutines.Job

internal class LiveBridgeImpl : LiveBridge {

    override fun shareLiveContent(
        billNo: String?,
        danmakuId: String?,
        opensqrrule: Boolean,
        opennickname: Boolean,
        shareInVISION: Boolean,
        shareInWISION: Boolean,
        shareInVTIELE: Boolean,
        shareInWTIELE: Boolean,
        showShareDialog: Boolean,
        canShareToSquare: Boolean,
        canShareToPerson: Boolean,
        needShare: Boolean
    ) {
        // The service is looked up on each call, and all twelve arguments pass through in the same
        // order.
        info.xudshen.android.appasm.AppAssembler.getService(ShareRouter::class.java).shareRoomWithFlags(
            billNo,
            danmakuId,
            opensqrrule,
            opennickname,
            shareInVISION,
            shareInWISION,
            shareInVTIELE,
            shareInWTIELE,
            showShareDialog,
            canShareToSquare,
            canShareToPerson,
            needShare
        )
    }

    override fun launchShareTask(
        url: String?,
        pic: String?,
        onSuccess: (() -> Unit)?,
        onError: ((error: Exception) -> Unit)?
    ): Job {
        // ShareRouter takes the picture first and the URL second, the reverse of this method's
        // order.
        return info.xudshen.android.appasm.AppAssembler.getService(ShareRouter::class.java).shareImageWithUrl(pic, url, onSuccess, onError)
    }

    override fun setBubbleCount(count: Int) {
        MainBubbleHelper.setBubbleCount(count)
    }

    override fun getLiveBgImage(): String {
        // A frame with no background image gives an empty string, so callers never get null.
        return HomeFrameManager.getFrameConfig("live_frame").bgImage ?: ""
    }

    override fun isWebviewActivity(activity: Activity?): Boolean {
        // Matching is by simple class name, so a null activity gives false, and a subclass with
        // another name does not match.
        return activity?.javaClass?.simpleName == WebviewActivity::class.java.simpleName
    }

    override fun isPublishActivity(activity: Activity?): Boolean {
        val name = activity?.javaClass?.simpleName
        // True for either the feed publish screen or the video record-and-edit screen.
        return name == PublishFeedActivity::class.java.simpleName || name == VideoRecordAndEditActivity::class.java.simpleName
    }

    override fun findFloatingView(activity: Activity?): View? {
        return activity?.findViewById<View>(R.id.liveFloatingView)
    }

    override fun getFeedFilter(): String {
        // Gives an empty string when nothing has been saved.
        return KV.getString("neaybylive_feed_filter", "")
    }

    override fun setFeedFilter(json: String?) {
        KV.saveValue("neaybylive_feed_filter", json)
    }

    override fun updateSettingSwitch(
        checked: Boolean,
        onSuccess: (() -> Unit)?,
        onError: ((error: Exception?) -> Unit)?
    ) {
        // Adapts the helper's callback to the two lambdas; the Int result passed to onSuccess is
        // dropped.
        SettingSwitchHelper.getInstance().updateSwitch(checked, object : SettingSwitchHelper.Callback {
            override fun onError(error: Exception?) {
                onError?.invoke(error)
            }

            override fun onSuccess(result: Int?) {
                onSuccess?.invoke()
            }
        })
    }

    override fun getSessionSummary(): String {
        return SessionManager.getInstance().getSessionSummary()
    }

    override fun showLivePageTab() {
        // The event is addressed only to the native destination.
        GlobalEventManager.getInstance().sendEvent(GlobalEventManager.Event("key_show_live_page_tab").setDestinations("native"))
    }
}
