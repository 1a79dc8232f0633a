/*
 * Defines the sharing entry points that ShareIntentFactory implements, plus the parameter holders
 * and the callback they take. The param classes are mutable holders of nullable fields that
 * callers fill before the call. ImageShareConfig is immutable, and every one of its fields must be
 * supplied.
 */
package com.talvetra.android.router.momo.business.v

import android.app.Activity
import android.content.Context
import android.content.Intent

interface ShareLauncher {
    companion object


    // ========== 通用分享 ==========
    fun openCommonShare(context: Context)
    fun openShareWithCallback(
        context: Context,
        param: CommonShareParam,
        callback: ShareCallback?
    )

    // ========== 音乐分享 ==========
    fun createMusicShareIntent(activity: Activity, requestCode: Int): Intent

    // ========== 直播分享 ==========
    fun openLiveShare(context: Context, param: LiveShareParam)

    // ========== Web 分享 ==========
    fun openWebShare(
        context: Context,
        param: WebShareParam,
        requestCode: Int?
    )

    // ========== 通用带闭包构建 ==========
    fun openShareWithConfig(context: Context, configCallback: (Intent) -> Unit)

    // ========== 图片分享 ==========
    fun shareImage(config: ImageShareConfig)

    // ========== Feed 分享 ==========
    fun shareFeed(
        feedId: String,
        titleStr: String,
        dialogMsg: String,
        isMicroRegion: Boolean,
        activity: Activity
    )

    // ========== 工具方法 ==========
    fun getFeedEventKey(): String
    fun finishShareActivity()
    fun getShareActivityClass(): Class<*>
    fun createWebCallbackIntent(status: String?, message: String?, callback: String?): Intent

    /**
     * doShare may throw and returns a nullable String; ShareIntentFactory hands the object to
     * CommonShareActivity rather than calling it.
     */
    interface ShareCallback {
        @Throws(Exception::class)
        fun doShare(remoteId: String?, type: Int, remoteName: String?, cons: String?): String?
    }

    /**
     * Open so WebShareParam can reuse its fields; every field defaults to null, and the factory
     * writes only the ones that are set.
     */
    open class CommonShareParam {
        var fromType: Int? = null
        var titleString: String? = null
        var confirmTitleString: String? = null
        var dialogMsg: String? = null
        var fromId: String? = null
    }

    class WebShareParam: CommonShareParam() {
        var linkUrl: String? = null
        var picUrl: String? = null
        var text: String? = null
        var title: String? = null
    }

    /**
     * Stands alone rather than extending CommonShareParam, so live shares carry only these three
     * fields.
     */
    class LiveShareParam {
        var hostName: String? = null
        var titleString: String? = null
        var fromId: String? = null
    }

    /**
     * All fields are required even though each shareImage branch reads only some. The chat path
     * uses the thumbnail and original-image fields, and the feed path uses feedId, largeUrl and
     * thumbImageId.
     */
    class ImageShareConfig(
        val context: Activity,
        val imageType: String,
        val isChatImage: Boolean,
        val thumbImageId: String,
        val isLongImage: Boolean,
        val originImgSize: Long,
        val hasOriginImage: Boolean,
        val largeUrl: String,
        val feedId: String
    )


}
