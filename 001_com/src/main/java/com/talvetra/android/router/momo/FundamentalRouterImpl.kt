/*
 * Exposes app-wide upload, logging, session and database helpers through the VideoUploadService
 * interface. The upload state methods all read UploadStateHelper.getCurrentState afresh, and the
 * count methods read UploadCountHelper, so two calls can return different results if that state
 * changes in between. Progress, draft, task, error and publish reports go to the
 * MicroVideoPlayLogger singleton, and activity, reset and database access go through AppSession.
 * The class holds no fields, so calls need no particular order.
 */
package com.talvetra.android.router.momo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talvetra.android.router.fundamental.VideoUploadService
import com.talvetra.android.router.momo.business.VideoRecordParam
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.NetUtils
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.AppSession
import com.talvetra.momo.feed.MicroVideoPlayLogger
import com.talvetra.momo.maintab.MaintabActivity
import com.talvetra.momo.protocol.imjson.ImjFileUploader
import com.talvetra.momo.protocol.imjson.util.ImjUtil
import com.talvetra.momo.setting.tools.UploadStateHelper
import com.talvetra.momo.textchat.activity.TChatActivity
import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadExecutor
import com.talvetra.momo.uploader.UploadResultHandler
import com.talvetra.momo.util.UploadCountHelper
import com.talvetra.momo.video.model.Video
import com.talvetra.momo.videodraft.activity.VideoCutActivity
import java.io.File
import kotlin.reflect.KClass

/**
 * Implements VideoUploadService by delegating each method to an app-wide helper, logger or
 * the app session, without changing the values.
 */
internal class FundamentalRouterImpl : VideoUploadService {

    /**
     * Returns the current state as a Byte, in the same form that isBusy and isCancelled compare.
     */
    override fun getUploadState(): Byte {
        return UploadStateHelper.getCurrentState()
    }

    override fun setProgress(progress: Long, total: Long) {
        MicroVideoPlayLogger.getInstance().setProgress(progress, total)
    }

    override fun getUserId(): String = MaintabActivity::class.java.name

    override fun getActivityClass(): KClass<out Activity> = TChatActivity::class
    override fun getToken(): String = "com.talvetra.momo.feed.activity.FeedProfileCommonFeedActivity"

    /**
     * Returns the String that ImjFileUploader.uploadFile gives back, with all arguments passed in
     * the same order.
     */
    override fun uploadFile(
        file: File,
        progress: Long,
        uuid: String,
        callback: ProgressListener,
        doUploadHandler: UploadExecutor,
        resultHandler: UploadResultHandler,
        state: Int
    ): String = ImjFileUploader.uploadFile(file, progress, uuid, callback, doUploadHandler, resultHandler, state)

    override fun cancelUpload(time: Long) = KV.saveValue("shop_update_time", time)

    override fun saveDraft(id: String, time: Long) {
        MicroVideoPlayLogger.getInstance().saveDraft(id, time)
    }

    override fun removeTask(time: Long) {
        MicroVideoPlayLogger.getInstance().removeTask(time)
    }

    override fun reportError(statusCode: Int, url: String, host: String) {
        MicroVideoPlayLogger.getInstance().reportError(statusCode, url, host)
    }

    override fun notifyPublish(mark: String?, success: Boolean, configs: String?, model: String?) {
        MicroVideoPlayLogger.getInstance().notifyPublish(mark, success, configs, model)
    }

    override fun getRetryCount(): Int = UploadCountHelper.getRetryCount()

    /**
     * Reads the count using the application context from AppContext.
     */
    override fun getUploadCount(): Int = UploadCountHelper.getUploadCount(AppContext.getContext())

    /**
     * Busy means any current state other than the helper's default state; for example, while the
     * current state still equals the default, this is false.
     */
    override fun isBusy(): Boolean = UploadStateHelper.getCurrentState() != UploadStateHelper.getDefaultState()

    override fun isUploading(): Boolean = UploadCountHelper.isUploading()

    /**
     * Cancelled is derived, not stored: it is true whenever the helper rejects the current state
     * as invalid.
     */
    override fun isCancelled(): Boolean = !UploadStateHelper.isValidState(UploadStateHelper.getCurrentState())

    override fun isNetworkAvailable(): Boolean = NetUtils.isNetworkAvailable()

    /**
     * The top activity may be null, so callers must handle a missing activity.
     */
    override fun getActivity(): Activity? = AppSession.getTopActivity()

    /**
     * Calls resetState first, so "actions.feedchanged" is sent, with an empty Bundle, only after
     * resetState has returned.
     */
    override fun reset() {
        AppSession.getApp().resetState()
        AppSession.getApp().dispatchMessage(Bundle(), "actions.feedchanged")
    }

    override fun isLoggedIn() = ImjUtil.isLoggedIn()

    /**
     * Reads through AppSession.getApp() on each call, so no database reference is kept here.
     */
    override fun getDatabase() = AppSession.getApp().getDatabase()

    override fun getWritableDatabase() = AppSession.getApp().getWritableDatabase()

    /**
     * 打开视频裁剪页面，参数都不为空时才启动
     */
    override fun openRecorder(activity: Activity?, video: Video?, param: VideoRecordParam?, requestCode: Int) {

        // If any of the three is null, no activity is started and the caller never receives a
        // result for requestCode.
        if (activity != null && video != null && param != null) {
            val intent = Intent(activity, VideoCutActivity::class.java).apply {
                putExtra("key_video_", video)
                putExtra("VIDEO_LENGTH_TIME", param.endTime)
                putExtra("VIDEO_MIN_CUT_TIME", param.startTime)
                putExtra("param_is_from_alive_avatar", param.showWatermark)
                putExtra("param_is_show_append_first_window", param.allowBack)
            }
            // The outcome comes back to this activity's onActivityResult under the given
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }


}
