/*
 * Implements ShareRouter by forwarding to the share layer. URL, text, link and room calls go
 * straight to the ShareApi or ShareInfoApi singletons and run on the calling thread. Dialog calls
 * go to ShareDialog or ShareLauncher, and listener and callback shares go to ShareManager. Text
 * and topic shares are queued on TaskExecutor, tagged with this object's hashCode.
 * shareImageWithUrl alone starts a coroutine and reports back through lambdas.
 */
package com.talvetra.android.share

import android.app.Activity
import com.talvetra.android.router.share.ShareParams
import com.talvetra.android.router.share.ShareRouter
import com.talvetra.android.router.share.model.ShareData
import com.talvetra.android.share.api.ShareApi
import com.talvetra.android.share.api.ShareInfoApi
import com.talvetra.android.share.page.ShareDialog
import com.talvetra.android.share.task.ImageShareTask
import com.talvetra.android.share.task.TextShareTask
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.share2.ShareManager
import com.talvetra.momo.share2.ShareView
import com.talvetra.momo.share2.listeners.ShareListener
import com.talvetra.momo.util.WebShareParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShareRouterImpl : ShareRouter {

    /**
     * Runs synchronously, and whatever ShareApi throws propagates to the caller.
     */
    override fun getShareUrl(shareType: String?, data: WebShareParams?): String {
        return ShareApi.getInstance().sendWebShare(shareType, data)
    }

    /**
     * Builds the dialog and shows it at once inside apply, then returns that same instance so the
     * caller keeps a handle to it.
     */
    override fun createShareView(data: ShareParams?): ShareView {
        return ShareDialog(
            data
        ).apply {
            show()
        }
    }

    override fun showShareDialog(activity: Activity, webShareParams: WebShareParams, shareTo: String, from: Int) {
        // ShareLauncher receives all four arguments unchanged.
        ShareLauncher.share(activity, webShareParams, shareTo, from)
    }

    override fun shareWithParams(activity: Activity?, title: String?, desc: String?, text: String?, data: WebShareParams?) {
        // The task is tagged with this router's hashCode, so every task queued from this instance
        // shares one tag.
        TaskExecutor.execute(
            hashCode(),
            TextShareTask(
                activity,
                title,
                desc,
                text,
                data
            )
        )
    }

    override fun shareWithListener(activity: Activity?, moduleKey: String?, data: WebShareParams?, listener: ShareListener?) {
        // Delegates to the ShareManager singleton with the arguments unchanged.
        ShareManager.getInstance().shareWithListener(activity, moduleKey, data, listener)
    }

    override fun shareWithCallback(activity: Activity?, shareType: String?, data: WebShareParams?, scope: Int, title: String?, content: String?, supportLaunchWeixinApp: Boolean, callback: ShareRouter.ShareCallback?, extra: String?) {
        // All nine arguments, including the nullable callback and extra, pass through in interface
        // order.
        ShareManager.getInstance()
            .shareWithCallback(activity, shareType, data, scope, title, content, supportLaunchWeixinApp, callback, extra)
    }

    override fun shareTopic(activity: Activity, topicId: String, shareType: String) {
        // Each call passes a fresh empty WebShareParams and uses the same hashCode tag as text
        // shares.
        TaskExecutor.execute(hashCode(), ImageShareTask(activity, topicId, shareType, WebShareParams()))
    }

    @Throws(Exception::class)
    override fun getShareLink(data: ShareData?): String {
        // A new WebShareParams goes alongside the ShareData, and exceptions from fetchServerShare
        // propagate to the caller.
        return ShareInfoApi.getInstance().fetchServerShare(data, WebShareParams())
    }

    override fun buildShareText(
        interTitle: String?,
        interShortTip: String?,
        where: String?,
        cTitle: String?,
        rTitle: String?,
        stopscroll: String?,
        desc: String?,
        fieldName: String?): String {

        // This is the basic variant without template fields; the arguments keep the interface
        // order.
        return ShareApi.getInstance().sendTopicShareBasic(interTitle, interShortTip, where, cTitle, rTitle, stopscroll, desc, fieldName)
    }

    override fun buildShareTextExtended(interTitle: String?, interShortTip: String?, where: String?, cTitle: String?, rTitle: String?, stopscroll: String?, desc: String?, fieldName: String?, templateId: String?, preActionId: String?, templateSort: String?): String {
        // Adds templateId, preActionId and templateSort after the basic argument list, in the same
        // order.
        return ShareApi.getInstance().sendTopicShare(
            interTitle,
            interShortTip,
            where,
            cTitle,
            rTitle,
            stopscroll,
            desc,
            fieldName,
            templateId,
            preActionId,
            templateSort
        )
    }

    override fun shareImageWithUrl(imageUrl: String?, scope: String?, onSuccess: (() -> Unit)?, onFailed: ((e: Exception) -> Unit)?): Job {
        // imageUrl becomes picPath and scope becomes shareTo on a fresh params object.
        val params = WebShareParams()
        params.picPath = imageUrl
        params.shareTo = scope
        // GlobalScope ties this work to no caller scope, so the returned Job is the only handle
        // for cancelling it; the body runs on the TaskDispatchers dispatcher.
        return GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            try {
                // The share type is fixed to "momo_feed" regardless of scope.
                ShareApi.getInstance().sendWebShare("momo_feed", params)
                // onSuccess runs only if sendWebShare returns without throwing, on the same
                // dispatcher as the call.
                onSuccess?.invoke()
            } catch (e: Exception) {
                // Any Exception from the share is handed to onFailed and not rethrown, so the Job
                // completes normally either way; Errors are not caught here.
                onFailed?.invoke(e)
            }
        }
    }

    override fun shareRoom(roomId: String, roomType: String, roomSubType: String, hostMomoId: String) {
        // Runs sendFriendPlay synchronously; all four ids are non-null here.
        ShareApi.getInstance().sendFriendPlay(roomId, roomType, roomSubType, hostMomoId)
    }


    override fun shareRoomWithFlags(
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
    ) {
        // The twelve arguments pass straight to shareVideo in declaration order; ten of them are
        // Booleans, so any reordering would swap flags without a compile error.
        ShareApi.getInstance().shareVideo(
            roomId,
            roomType,
            gift,
            talk,
            topic,
            location,
            voice,
            paySwitch,
            payCounter,
            veto,
            push,
            convertType)
    }
}
