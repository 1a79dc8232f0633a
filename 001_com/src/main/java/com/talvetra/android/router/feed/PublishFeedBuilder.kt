/*
 * Collects the extras for launching PublishFeedActivity and then starts it. Every setter writes
 * one or more keys into a single Bundle and returns the builder for chaining, so a later call that
 * writes the same key replaces the earlier value. The callback, flags and request code are kept
 * outside the Bundle and take effect only inside start. start copies the Bundle into a new Intent,
 * lets the callback see it, adds the flags and chooses how to launch.
 */
package com.talvetra.android.router.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvetra.android.router.share.model.ShareData
import com.talvetra.android.common.callback.Callback
import com.talvetra.momo.feed.bean.ForwardTailResource
import com.talvetra.momo.feed.bean.GotoCallback
import com.talvetra.momo.feed.bean.SiteInfo
import com.talvetra.momo.feed.bean.TopicInfo
import com.talvetra.momo.feed.bean.VideoSourceInfo
import com.talvetra.momo.moment.model.MicroVideoModel
import com.talvetra.momo.multpic.entity.Photo
import com.talvetra.momo.publish.bean.MemoryVideoInfo
import com.talvetra.momo.publish.view.PublishFeedActivity
import com.talvetra.momo.share3.data.Resource
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.util.WebShareParams

class PublishFeedBuilder {
    /**
     * The title key starts out holding the feed publish title string from resources; setTitleText
     * overwrites it.
     */
    private val bundle: Bundle = Bundle().apply { putString("bar_txt", AppContext.getContext().getString(com.talvetra.android.momo.feed.R.string.feed_publishfeed_title)) }

    /**
     * A negative request code, which is the default, means start never launches for a result.
     */
    private var requestCode = -1
    private var callback: Callback<Intent>? = null
    /**
     * Null means setFlags was not called, and in that case start adds nothing from it.
     */
    private var flags: Int? = null

    fun setPublishSuccessBroadcast(publishSucSendBroadcast: Boolean): PublishFeedBuilder {
        bundle.putBoolean("publish_suc_send_broadcast", publishSucSendBroadcast)
        return this
    }

    /**
     * Shares the maxImgSelect key with setRealShootActivity(true), which sets it to 1, so call
     * order decides the final value.
     */
    fun setMaxImgSelect(maxImgSelect: Int): PublishFeedBuilder {
        bundle.putInt("maxImgSelect", maxImgSelect)
        return this
    }

    fun setBusinessType(businessType: Int): PublishFeedBuilder {
        bundle.putInt("business_type", businessType)
        return this
    }

    fun setPublishSubtype(publishSubtype: Int): PublishFeedBuilder {
        bundle.putInt("publish_subtype", publishSubtype)
        return this
    }

    fun setForwardTailResource(forwardTailResource: ForwardTailResource): PublishFeedBuilder {
        bundle.putParcelable("key_common_forward_feed", forwardTailResource)
        return this
    }

    fun setInputType(inputType: Int): PublishFeedBuilder {
        bundle.putInt("input_type", inputType)
        return this
    }

    fun setPhotoList(photoList: ArrayList<Photo>): PublishFeedBuilder {
        bundle.putParcelableArrayList("EXTRA_KEY_IMAGE_DATA", photoList)
        return this
    }

    fun setGotoCallback(gotoCallback: GotoCallback): PublishFeedBuilder {
        bundle.putParcelable("goto_callback", gotoCallback)
        return this
    }

    fun setSiteInfo(siteInfo: SiteInfo): PublishFeedBuilder {
        bundle.putParcelable("site_info", siteInfo)
        return this
    }

    fun setTopicInfo(topicInfo: TopicInfo): PublishFeedBuilder {
        bundle.putParcelable("topic_info", topicInfo)
        return this
    }

    fun setVideoSourceInfo(videoSourceInfo: VideoSourceInfo): PublishFeedBuilder {
        bundle.putParcelable("media_source_video", videoSourceInfo)
        return this
    }

    fun setFrom(from: String): PublishFeedBuilder {
        bundle.putString("afrom", from)
        return this
    }

    fun setCallback(callback: Callback<Intent>): PublishFeedBuilder {
        // Kept on the builder, not in the Bundle; start invokes it once with the assembled Intent.
        this.callback = callback
        return this
    }

    fun setMicroVideo(microVideo: MicroVideoModel): PublishFeedBuilder {
        bundle.putParcelable("EXTRA_KEY_VIDEO_DATA", microVideo)
        return this
    }

    fun setMemoryVideoInfo(memoryInfo: MemoryVideoInfo): PublishFeedBuilder {
        bundle.putSerializable("KEY_MEMORY_INFO", memoryInfo)
        return this
    }

    fun setTailResource(tailResource: Resource): PublishFeedBuilder {
        bundle.putParcelable("tail_resource", tailResource)
        return this
    }

    /**
     * Writes tail_resource_string, a key separate from the tail_resource key of setTailResource,
     * so both can be set for one launch.
     */
    fun setTailResourceString(tailResourceString: String): PublishFeedBuilder {
        bundle.putString("tail_resource_string", tailResourceString)
        return this
    }

    fun setTitleText(titleTxt: String): PublishFeedBuilder {
        bundle.putString("bar_txt", titleTxt)
        return this
    }

    fun setHasFace(hasFace: Boolean): PublishFeedBuilder {
        bundle.putBoolean("has_face", hasFace)
        return this
    }

    fun setHintText(hintTxt: String): PublishFeedBuilder {
        bundle.putString("hint_txt", hintTxt)
        return this
    }

    fun setUploadState(isUpload: Int): PublishFeedBuilder {
        bundle.putInt("is_upload", isUpload)
        return this
    }

    fun setForbidEditMedia(forbidEditMedia: Boolean): PublishFeedBuilder {
        bundle.putBoolean("forbidEditMedia", forbidEditMedia)
        return this
    }

    fun setForbidEditTopic(forbidEditTopic: Boolean): PublishFeedBuilder {
        bundle.putBoolean("forbidEditTopic", forbidEditTopic)
        return this
    }

    fun setPicList(picList: ArrayList<String>): PublishFeedBuilder {
        bundle.putStringArrayList("pic_list", picList)
        return this
    }

    fun setNeedCheckFace(needCheckFace: Boolean): PublishFeedBuilder {
        bundle.putBoolean("need_check_face", needCheckFace)
        return this
    }

    /**
     * Writes the same key that setRealShootActivity(true) forces, so whichever of the two runs
     * last wins.
     */
    fun setCloseWhenPublished(closeWhenPublished: Boolean): PublishFeedBuilder {
        bundle.putBoolean("closeWhenPublished", closeWhenPublished)
        return this
    }

    fun setContentText(contentTxt: String): PublishFeedBuilder {
        bundle.putString("content_txt", contentTxt)
        return this
    }

    fun setActivityExit(activityExit: String): PublishFeedBuilder {
        bundle.putString("activity_exit", activityExit)
        return this
    }

    fun setCameraPhotoTemplate(cameraPhotoTemplate: Boolean): PublishFeedBuilder {
        bundle.putBoolean("key_camera_photo_template", cameraPhotoTemplate)
        return this
    }

    fun setWebShareParams(webShareParams: WebShareParams): PublishFeedBuilder {
        bundle.putParcelable("web_share_info", webShareParams)
        return this
    }

    fun setShareData(shareData: ShareData): PublishFeedBuilder {
        bundle.putParcelable("share_data", shareData)
        return this
    }

    fun setRealShootActivity(realShootActivity: Boolean): PublishFeedBuilder {
        bundle.putBoolean("is_realShoot_activity", realShootActivity)
        // True also forces close-on-publish, no topic or media editing, a single image and publish
        // subtype 8. False only records the flag and leaves those keys as they were, so it cannot
        // undo an earlier true call.
        if (realShootActivity) {
            bundle.putBoolean("closeWhenPublished", true)
            bundle.putBoolean("forbidEditTopic", true)
            bundle.putBoolean("forbidEditMedia", true)
            bundle.putInt("maxImgSelect", 1)
            bundle.putInt("publish_subtype", 8)
        }
        return this
    }

    fun setInviteGid(gid: String): PublishFeedBuilder {
        bundle.putString("invite_gid", gid)
        return this
    }

    fun setApiExtra(apiExtra: String): PublishFeedBuilder {
        bundle.putString("api_extra", apiExtra)
        return this
    }

    fun setApiExtraMap(apiExtraMap: HashMap<String, String>): PublishFeedBuilder {
        bundle.putSerializable("api_extra_map", apiExtraMap)
        return this
    }

    fun setBackGoto(backGoto: String): PublishFeedBuilder {
        bundle.putString("goto_backup", backGoto)
        return this
    }

    fun setFaceId(faceId: String): PublishFeedBuilder {
        bundle.putString("select_face_id", faceId)
        return this
    }

    fun setGlideNoCache(glideNoCache: Boolean): PublishFeedBuilder {
        bundle.putBoolean("glide_nocache", glideNoCache)
        return this
    }

    /**
     * Read only by start; see the Activity check there.
     */
    fun setRequestCode(requestCode: Int): PublishFeedBuilder {
        this.requestCode = requestCode
        return this
    }

    fun setFlags(flags: Int): PublishFeedBuilder {
        // Boxed so that null can mark the flags as unset; a later call replaces the earlier value
        // rather than combining with it.
        this.flags = Integer.valueOf(flags)
        return this
    }

    fun setQuickRecordFrom(quickRecordFrom: Int): PublishFeedBuilder {
        bundle.putInt("key_from_quick_record", quickRecordFrom)
        return this
    }

    fun setPublishExitTitle(publishExitTitle: String): PublishFeedBuilder {
        // Stored under back_dialog_content, separate from the retry dialog title that
        // setPublishRetryTitle sets.
        bundle.putString("back_dialog_content", publishExitTitle)
        return this
    }

    fun setPublishRetryTitle(publishRetryTitle: String): PublishFeedBuilder {
        bundle.putString("retry_dialog_title", publishRetryTitle)
        return this
    }

    fun setTopicPageId(topicPageId: String): PublishFeedBuilder {
        bundle.putString("topic_page_id", topicPageId)
        return this
    }

    fun start(context: Context) {
        val intent = Intent(context, PublishFeedActivity::class.java)
        intent.putExtras(bundle)
        // The callback runs after the extras are on the Intent but before any flags are added, so
        // it can read or change the extras, and any flags it adds are kept.
        if (callback != null) {
            callback!!.call(intent)
        }
        if (flags != null) {
            intent.addFlags(flags!!.toInt())
        }
        // Launching for a result needs both a non-negative request code and an Activity context.
        // For example, requestCode 3 with an Application context falls through to a plain
        // startActivity, and no result is delivered.
        if (requestCode >= 0 && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            // This fixed flag is added only on the plain-start path, on top of any flags set
            // through setFlags.
            intent.addFlags(268435456)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * 返回一个新的builder
         */
        fun create(): PublishFeedBuilder {
            return PublishFeedBuilder()
        }
    }
}
