/*
 * Turns a PublishOptions object into a configured PublishFeedBuilder and starts it, unless a
 * publish is already in progress. The common fields are copied first. Safe casts then test the
 * options against each subtype and copy that subtype's fields, and applyExtraOptions adds
 * ExtraPublishOptions values on top before setRealShootActivity and start. The setters run in a
 * fixed order, so a later call to the same setter replaces an earlier one. For example,
 * setPhotoList can be reached from PhotoPublishOptions, the photos field and the extra options,
 * and the last non-null value wins.
 */
package com.talvetra.android.router.feed

import android.content.Context
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.momo.feed.bean.ExtraPublishOptions
import com.talvetra.momo.feed.bean.FeedPublishRouter
import com.talvetra.momo.feed.bean.ForwardPublishOptions
import com.talvetra.momo.feed.bean.InviteGroupPublishOptions
import com.talvetra.momo.feed.bean.MemoryVideoPublishOptions
import com.talvetra.momo.feed.bean.MicroVideoPublishOptions
import com.talvetra.momo.feed.bean.PhotoPublishOptions
import com.talvetra.momo.feed.bean.PicPublishOptions
import com.talvetra.momo.feed.bean.PublishOptions
import com.talvetra.momo.feed.bean.SharePublishOptions
import com.talvetra.momo.feed.bean.TopicPublishOptions
import com.talvetra.momo.feed.bean.WebSharePublishOptions
import com.talvetra.momo.feed.ui.CachePublishType
import com.talvetra.momo.multpic.entity.Photo

/**
 * Function: 动态publish
 */
internal class FeedPublisher : FeedPublishRouter {

    override fun publish(context: Context?, publishOptions: PublishOptions) {
        // A null context returns silently: no toast is shown and no builder is created.
        context ?: return

        // The in-progress check runs before any builder work, so a second publish during a running
        // one only shows the toast and leaves the first publish alone.
        if (CachePublishType.isPublishing()) {
            Toaster.show("动态发布中，请稍后")
            return
        }

        // Nullable fields are set only when present, so the builder keeps its own values for
        // absent ones; Boolean and non-null fields such as publishSuccessBroadcast are always
        // passed.
        PublishFeedBuilder.create().let { builder ->
            publishOptions.titleText?.let { builder.setTitleText(it) }
            publishOptions.contentText?.let { builder.setContentText(it) }
            publishOptions.hintText?.let { builder.setHintText(it) }
            builder.setPublishSuccessBroadcast(publishOptions.publishSuccessBroadcast)
            publishOptions.callback?.let { builder.setCallback(it) }
            publishOptions.tailResourceString?.let { builder.setTailResourceString(it) }
            publishOptions.tailResource?.let { builder.setTailResource(it) }
            publishOptions.siteInfo?.let { builder.setSiteInfo(it) }
            publishOptions.flags?.let { builder.setFlags(it) }
            publishOptions.apiExtra?.let { builder.setApiExtra(it) }
            publishOptions.apiExtraMap?.let { builder.setApiExtraMap(it) }
            builder.setForbidEditTopic(publishOptions.forbidEditTopic)
            publishOptions.topicInfo?.let { builder.setTopicInfo(it) }
            builder.setCameraPhotoTemplate(publishOptions.cameraPhotoTemplate)
            publishOptions.from?.let { builder.setFrom(it) }
            publishOptions.gotoCallback?.let { builder.setGotoCallback(it) }
            builder.setForbidEditMedia(publishOptions.forbidEditMedia)
            builder.setInputType(publishOptions.inputType)
            // For PicPublishOptions this value is replaced below by picGlideNoCache.
            builder.setGlideNoCache(publishOptions.glideNoCache)
            (publishOptions as? SharePublishOptions)?.shareData?.let { builder.setShareData(it) }
            (publishOptions as? WebSharePublishOptions)?.webShareParams?.let { builder.setWebShareParams(it) }
            (publishOptions as? ForwardPublishOptions)?.let { forward ->
                forward.forwardTailResource?.also(builder::setForwardTailResource)
                // The memory-video branch below also calls setVideoSourceInfo, and whichever call
                // runs later wins.
                forward.videoSourceInfo?.also(builder::setVideoSourceInfo)
            }
            (publishOptions as? InviteGroupPublishOptions)?.inviteGid?.let { builder.setInviteGid(it) }
            (publishOptions as? MicroVideoPublishOptions)?.microVideo?.let { builder.setMicroVideo(it) }
            (publishOptions as? PicPublishOptions)?.let { picOptions ->
                picOptions.picList?.let { builder.setPicList(it) }
                // The URL is wrapped in a one-element list and, being applied after picList,
                // replaces it when both are set.
                picOptions.picUrl?.let {
                    builder.setPicList(arrayListOf(it))
                }
                // This runs for every picture option, so it replaces the common glideNoCache value
                // even when picGlideNoCache is false.
                builder.setGlideNoCache(picOptions.picGlideNoCache)
            }
            (publishOptions as? PhotoPublishOptions)?.let { photoOptions ->
                photoOptions.photoList?.let { builder.setPhotoList(it) }
                // A single photo becomes a one-element list that replaces photoList when both are
                // non-null.
                photoOptions.photo?.let { builder.setPhotoList(arrayListOf(it)) }
            }
            (publishOptions as? TopicPublishOptions)?.topicPageId?.let { builder.setTopicPageId(it) }
            (publishOptions as? MemoryVideoPublishOptions)?.let { memoryOptions ->
                memoryOptions.memoryVideoInfo?.let { builder.setMemoryVideoInfo(it) }
                memoryOptions.videoSourceInfo?.let { builder.setVideoSourceInfo(it) }
            }
            (publishOptions.photos as? ArrayList<Photo>)?.let { builder.setPhotoList(it) }
            // Extra options run after every subtype branch, so their photo list, micro video and
            // forbid flags override earlier values.
            applyExtraOptions(publishOptions, builder)

            // setRealShootActivity is the last setting applied, and then start launches the
            // publish flow with the non-null context.
            builder.setRealShootActivity(publishOptions.realShootActivity)
            builder.start(context)
        }

    }

    /**
     * Boolean extras are forwarded only when true, so a false flag never clears a true value from
     * the base options; with forbidEditMedia true and extraForbidEditMedia false, editing stays
     * forbidden.
     */
    private fun applyExtraOptions(options: PublishOptions, builder: PublishFeedBuilder) {
        (options as? ExtraPublishOptions)?.let { extra ->
            extra.publishSubtype?.let(builder::setPublishSubtype)
            extra.activityExit?.let(builder::setActivityExit)
            if (extra.extraForbidEditMedia) builder.setForbidEditMedia(extra.extraForbidEditMedia)
            if (extra.extraForbidEditTopic) builder.setForbidEditTopic(extra.extraForbidEditTopic)
            extra.maxImgSelect?.let(builder::setMaxImgSelect)
            if (extra.closeWhenPublished) builder.setCloseWhenPublished(extra.closeWhenPublished)
            if (extra.hasFace) builder.setHasFace(extra.hasFace)
            if (extra.needCheckFace) builder.setNeedCheckFace(extra.needCheckFace)
            extra.backGoto?.let(builder::setBackGoto)
            extra.faceId?.let(builder::setFaceId)
            extra.uploadState?.let(builder::setUploadState)
            extra.publishExitTitle?.let(builder::setPublishExitTitle)
            extra.publishRetryTitle?.let(builder::setPublishRetryTitle)
            extra.photoList?.let(builder::setPhotoList)
            // Applied after photoList, so a single photo wins when both are set.
            extra.photo?.let { builder.setPhotoList(arrayListOf(it)) }
            extra.microVideo?.let(builder::setMicroVideo)
        }
    }
}
