/*
 * Declares the share contract: resolving share URLs, links and text, showing share views and
 * dialogs, sharing through listeners or callbacks, and sharing topics, images and rooms. Methods
 * marked @Throws(Exception::class) make Java callers handle Exception; Kotlin callers are not
 * forced to. shareImageWithUrl does not throw to the caller; instead it returns a coroutine Job
 * and reports its outcome through optional lambdas.
 */
package com.talvetra.android.router.share

import android.app.Activity
import com.talvetra.android.router.share.model.ShareData
import com.talvetra.momo.share2.ShareView
import com.talvetra.momo.share2.listeners.ShareListener
import com.talvetra.momo.util.WebShareParams
import kotlinx.coroutines.Job

interface ShareRouter {

    /**
     * The result is a non-null URL string for the given share type, so implementations must throw
     * rather than return null.
     */
    @Throws(Exception::class)
    fun getShareUrl(shareType: String?, data: WebShareParams?): String

    fun createShareView(params: ShareParams?): ShareView

    fun showShareDialog(activity: Activity, webShareParams: WebShareParams, shareTo: String, from: Int)

    fun shareWithParams(activity: Activity?, title: String?, desc: String?, text: String?, data: WebShareParams?)

    fun shareWithListener(activity: Activity?, moduleKey: String?, data: WebShareParams?, listener: ShareListener?)

    /**
     * Here scope is an Int, whereas shareImageWithUrl takes scope as a String.
     */
    fun shareWithCallback(activity: Activity?, shareType: String?, data: WebShareParams?, scope: Int, title: String?, content: String?, supportLaunchWeixinApp: Boolean, callback: ShareCallback?, extra: String?)

    fun shareTopic(activity: Activity, topicId: String, shareType: String)

    /**
     * onShare receives the share params together with an event name; onComplete takes no
     * arguments.
     */
    interface ShareCallback {
        fun onShare(shareParams: WebShareParams, eventName: String)
        fun onComplete()
    }

    /**
     * Returns a non-null link built from ShareData, or throws.
     */
    @Throws(Exception::class)
    fun getShareLink(data: ShareData?): String

    /**
     * 生成分享内容
     */
    @Throws(Exception::class)
    fun buildShareText(interTitle: String?,
                       interShortTip: String?,
                       where: String?,
                       cTitle: String?,
                       rTitle: String?,
                       stopscroll: String?,
                       desc: String?,
                       fieldName: String?): String

    /**
     * 生成分享内容
     */
    @Throws(Exception::class)
    fun buildShareTextExtended(interTitle: String?,
                               interShortTip: String?,
                               where: String?,
                               cTitle: String?,
                               rTitle: String?,
                               stopscroll: String?,
                               desc: String?,
                               fieldName: String?,
                               templateId: String?,
                               preActionId: String?,
                               templateSort: String?): String

    /**
     * Returns the launched Job so the caller can cancel or join it; onSuccess and onFailed are
     * optional and may both be null.
     */
    fun shareImageWithUrl(imageUrl: String?, scope: String?, onSuccess: (() -> Unit)?, onFailed: ((e: Exception) -> Unit)?): Job

    fun shareRoom(roomId: String, roomType: String, roomSubType: String, hostMomoId: String)

    /**
     * Returns nothing; every room flag is a non-null Boolean, while the ids are nullable.
     */
    @Throws(Exception::class)
    fun shareRoomWithFlags(
        roomId: String?,
        roomType: String?,
        gift: Boolean,
        talk: Boolean,
        topic: Boolean,
        location: Boolean,
        voice: Boolean,
        paySwitch: Boolean,
        payCounter: Boolean,
        veto: Boolean,
        push: Boolean,
        convertType: Boolean
    )

}
