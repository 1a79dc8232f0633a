/*
 * Plain mutable option holders for the feed publish page. PublishOptions holds the fields shared
 * by every publish, and each open subclass adds the fields of one kind of source: a share, a web
 * share, a forward, a group invite, a short video, pictures, photos, a topic page, a memory video,
 * or extra page settings. Every field is nullable or defaults to false or 0, so a caller sets only
 * what applies.
 */
package com.talvetra.momo.feed.bean

import android.content.Intent
import com.talvetra.android.common.callback.Callback
import com.talvetra.android.router.share.model.ShareData
import com.talvetra.momo.moment.model.MicroVideoModel
import com.talvetra.momo.multpic.entity.Photo
import com.talvetra.momo.publish.bean.MemoryVideoInfo
import com.talvetra.momo.share3.data.Resource
import com.talvetra.momo.util.WebShareParams

/**
 * What the feed publish page opens with; the subclasses add what one kind of publish brings.
 */
open class PublishOptions {
    var titleText: String? = null
    var contentText: String? = null
    var hintText: String? = null
    var publishSuccessBroadcast = false
    /** Sees the page's Intent before it starts. */
    var callback: Callback<Intent>? = null
    var tailResourceString: String? = null
    var tailResource: Resource? = null
    var siteInfo: SiteInfo? = null
    /**
     * Nullable, so null means no flags were given, which differs from 0.
     */
    var flags: Int? = null
    var apiExtra: String? = null
    /**
     * A map next to the apiExtra string; the two are separate fields.
     */
    var apiExtraMap: HashMap<String, String>? = null
    var forbidEditTopic = false
    var topicInfo: TopicInfo? = null
    var cameraPhotoTemplate = false
    var from: String? = null
    var gotoCallback: GotoCallback? = null
    var forbidEditMedia = false
    var inputType = 0
    var glideNoCache = false
    var photos: List<Photo>? = null
    var realShootActivity = false
}

open class SharePublishOptions : PublishOptions() {
    var shareData: ShareData? = null
}

open class WebSharePublishOptions : PublishOptions() {
    var webShareParams: WebShareParams? = null
}

/**
 * videoSourceInfo here and on MemoryVideoPublishOptions are separate fields, because the two
 * classes share only PublishOptions.
 */
open class ForwardPublishOptions : PublishOptions() {
    var forwardTailResource: ForwardTailResource? = null
    var videoSourceInfo: VideoSourceInfo? = null
}

open class InviteGroupPublishOptions : PublishOptions() {
    var inviteGid: String? = null
}

open class MicroVideoPublishOptions : PublishOptions() {
    var microVideo: MicroVideoModel? = null
}

/**
 * FeedPublishParams extends this class and puts its image path into picUrl.
 */
open class PicPublishOptions : PublishOptions() {
    var picList: ArrayList<String>? = null
    var picUrl: String? = null
    var picGlideNoCache = false
}

open class PhotoPublishOptions : PublishOptions() {
    var photoList: ArrayList<Photo>? = null
    var photo: Photo? = null
}

open class TopicPublishOptions : PublishOptions() {
    var topicPageId: String? = null
}

open class MemoryVideoPublishOptions : PublishOptions() {
    var memoryVideoInfo: MemoryVideoInfo? = null
    var videoSourceInfo: VideoSourceInfo? = null
}

/** The page's further settings; booleans count only when true. */
open class ExtraPublishOptions : PublishOptions() {
    /**
     * A null number means unset, which differs from 0.
     */
    var publishSubtype: Int? = null
    var activityExit: String? = null
    var extraForbidEditMedia = false
    /**
     * Separate from the base forbidEditTopic; the same is true of extraForbidEditMedia and
     * forbidEditMedia.
     */
    var extraForbidEditTopic = false
    var maxImgSelect: Int? = null
    var closeWhenPublished = false
    var hasFace = false
    var needCheckFace = false
    var backGoto: String? = null
    var faceId: String? = null
    var uploadState: Int? = null
    var publishExitTitle: String? = null
    var publishRetryTitle: String? = null
    /**
     * photoList, photo and microVideo repeat the fields of PhotoPublishOptions and
     * MicroVideoPublishOptions, so an ExtraPublishOptions holder sets these copies instead.
     */
    var photoList: ArrayList<Photo>? = null
    var photo: Photo? = null
    var microVideo: MicroVideoModel? = null
}
