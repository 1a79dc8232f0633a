/*
 * Turns a VideoRecordParam into a VideoInfoTransBean plus a Bundle of extras, then opens
 * VideoRecordAndEditActivity with the caller's request code. Most optional params are copied only
 * when non-null, so the bean keeps its own defaults otherwise. A photo-list payload is not stored
 * in the bean; it is written to the static AbstractMultiChannelConnecter.MsgTypeSwitchMap before
 * launch, so that shared state changes with each call that carries a payload. The getters read
 * image results back from the returned Intent, and the float getters read MomentCache beauty
 * values with fixed fallbacks.
 */
package com.talvetra.android.router.momo.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvetra.momo.feed.bean.MusicContentBridge
import com.talvetra.momo.moment.activity.VideoRecordAndEditActivity
import com.talvetra.momo.moment.mvp.VideoInfoTransBean
import com.talvetra.momo.moment.utils.MomentCache
import com.talvetra.momo.multpic.AbstractMultiChannelConnecter
import com.talvetra.momo.multpic.entity.LatLonPhotoList
import com.talvetra.momo.multpic.entity.Photo

class VideoRecordBusinessImpl : VideoRecordRouter {

    /**
     * Every validation throw here happens before the activity is started, so a bad param never
     * launches the screen.
     */
    override fun startVideoRecord(context: Context, param: VideoRecordParam, requestCode: Int) {
        val transBean = VideoInfoTransBean().also { bean ->
            bean.state = when (param.state) {
                VideoRecordParam.State.PhotoTemplate -> 3
                VideoRecordParam.State.AdvancedRecord -> 1
                VideoRecordParam.State.ChooseMedia -> -1
                else -> 0
            }
            bean.mode = when (param.mode) {
                VideoRecordParam.Mode.StyleOne -> 1
                VideoRecordParam.Mode.BackResultImmediately -> 2
                VideoRecordParam.Mode.BackResultImmediatlyChoose -> 3
                else -> 0
            }
            bean.mediaType = when (param.mediaType) {
                VideoRecordParam.MediaType.Image -> 1
                VideoRecordParam.MediaType.Video -> 2
                else -> 3
            }
            // Any other value falls back to 7, the sum of the three explicit codes 1, 2 and 4.
            bean.showTabs = when (param.showTabs) {
                VideoRecordParam.ShowTabs.STATE_PICTURE_ALBUM -> 1
                VideoRecordParam.ShowTabs.STATE_ALBUM -> 2
                VideoRecordParam.ShowTabs.STATE_VIDEO -> 4
                else -> 7
            }
            bean.finishOnResult = if (param.finishOnResult) 1 else 0
            param.sourcePath?.let { bean.sourcePath = it }
            param.maxSelectCount?.let { bean.maxSelectCount = it }
            param.minSelectCount?.let { bean.minSelectCount = it }
            param.hint?.let { bean.hint = it }
            param.topic?.let { bean.topic = it }
            param.enableCrop?.let { bean.enableCrop = it }
            param.enableMultiSelect?.let { bean.enableMultiSelect = it }
            param.subtitle?.let { bean.subtitle = it }
            param.hintText?.let { bean.hintText = it }
            param.enableGif?.let { bean.enableGif = it }
            param.requestCode?.let { bean.requestCode = it }
            param.startTime?.let { bean.startTime = it }
            param.endTime?.let { bean.endTime = it }
            param.enableTimer?.let { bean.enableTimer = it }
            param.enableFlash?.let { bean.enableFlash = it }
            param.sendText?.let {
                // Send and Complete map to the same label string, so the bean cannot tell them
                // apart.
                bean.sendText = when (it) {
                    VideoRecordParam.SendText.Next -> "下一步"
                    VideoRecordParam.SendText.Send -> "完成"
                    VideoRecordParam.SendText.Complete -> "完成"
                }
            }
            param.enableBeauty?.let { bean.showBeauty = it }
            param.outputDir?.let { bean.outputDir = it }
            param.enableFilter?.let { bean.showFilter = it }
            param.enableSticker?.let { bean.enableSticker = it }
            param.originalMode?.let {
                bean.originalMode = when (it) {
                    VideoRecordParam.OriginalMode.Global -> 1
                    VideoRecordParam.OriginalMode.Forbidden -> 2
                    VideoRecordParam.OriginalMode.Default -> 0
                }
            }
            // outputPath is stored in the bean's from field, not in a path field.
            param.outputPath?.let { bean.from = it }
            param.title?.let { bean.title = it }
        }
        val bundle = Bundle().also { bundle ->
            param.videoWidth?.let { bundle.putInt("aspectX", it) }
            param.videoHeight?.let { bundle.putInt("aspectY", it) }
            param.videoBitrate?.let { bundle.putInt("minsize", it) }
            // Caller extras are merged last, so a key such as aspectX in extras overwrites the
            // value put above.
            param.extras?.let { bundle.putAll(it) }
        }
        param.defaultTab?.let { transBean.defaultTab = it.toTabIndex() }
        // Unlike defaultTab, where toTabIndex turns PictureAlbumVideoCollect into 7, this tab
        // rejects that value by throwing; the throw happens before the payload is written to the
        // static field.
        param.secondTab?.let {
            transBean.secondTab = when (it) {
                VideoRecordParam.AlbumTabs.Album -> 2
                VideoRecordParam.AlbumTabs.Picture -> 1
                VideoRecordParam.AlbumTabs.Video -> 4
                VideoRecordParam.AlbumTabs.PictureAlbumVideoCollect ->
                    throw IllegalArgumentException("initAlbumIndex can not be PictureAlbumVideoCollect")
            }
        }
        param.thumbPath?.let { transBean.thumbPath = it }
        param.targetPath?.let { transBean.targetPath = it }
        param.sourcePath?.let { transBean.sourcePath = it }
        param.showAlbum?.let { transBean.showAlbum = it }

        val payload = param.payload
        // A payload of any other type throws before anything is launched. A
        // LatLonPhotoList goes into a static field, not the bean.
        if (payload != null) {
            if (payload !is LatLonPhotoList) {
                throw IllegalArgumentException("payload must be a LatLonPhotoList")
            }

            AbstractMultiChannelConnecter.MsgTypeSwitchMap = payload
        }

        param.hint?.let { transBean.hint = it }
        // The unchecked cast throws ClassCastException if parcelableData is not a
        // MusicContentBridge.
        param.parcelableData?.let { transBean.musicContent = it as MusicContentBridge }
        param.tag?.let { transBean.tag = it }
        param.themeStyle?.let {
            transBean.themeStyle = when (it) {
                VideoRecordParam.ThemeStyle.Light -> 0
                VideoRecordParam.ThemeStyle.Dark -> 1
            }
        }
        param.label?.let { transBean.label = it }
        transBean.cameraId = param.cameraId
        transBean.soundEnabled = param.soundEnabled
        transBean.flashEnabled = param.flashEnabled
        transBean.frontCamera = param.frontCamera
        param.cropWidth?.let { transBean.cropWidth = it }
        param.cropHeight?.let { transBean.cropHeight = it }
        // The cast checks only that the list is an ArrayList; element types are not checked at
        // runtime because of generic erasure.
        param.parcelables?.let { transBean.photos = it as ArrayList<Photo> }
        param.showWatermark?.let { transBean.showWatermark = it }
        // A null allowBack means back is allowed; a null recordAudio below means no audio.
        transBean.allowBack = param.allowBack ?: true
        transBean.maxDuration = param.maxDuration
        transBean.extraBundle = bundle
        transBean.recordAudio = param.recordAudio ?: false
        VideoRecordAndEditActivity.start(context, transBean, requestCode)
    }

    override fun logVideoEvent(videoPath: String, videoId: String) {
    }

    /**
     * Returns each photo's tempPath only when the result's media type extra is IMAGE; a null
     * intent, another media type or a missing list gives an empty list.
     */
    override fun getSelectedPaths(intent: Intent?): List<String> {
        return if ("IMAGE" == intent?.getStringExtra("EXTRA_KEY_MEDIA_TYPE")) {
            // The !! cannot fail here because the IMAGE comparison above is true only when the
            // intent is non-null. Photos whose tempPath is null are dropped, so the result may be
            // shorter than the photo list.
            intent!!.getParcelableArrayListExtra<Photo>("EXTRA_KEY_IMAGE_DATA")?.asSequence()?.map { it.tempPath }?.filterNotNull()?.toList()
                ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun getImageEditResults(intent: Intent?): List<ImageEditResult> {
        return if ("IMAGE" == intent?.getStringExtra("EXTRA_KEY_MEDIA_TYPE")) {
            intent!!.getParcelableArrayListExtra<Photo>("EXTRA_KEY_IMAGE_DATA")?.asSequence()?.map {
                // Each returned Photo yields one ImageEditResult with its fields copied one to
                // one.
                ImageEditResult(
                    path = it.path,
                    isOriginal = it.isOriginal,
                    width = it.width,
                    height = it.height,
                    rotate = it.rotate,
                    isLong = it.isLong,
                    longThumbPath = it.longThumbPath,
                    tempPath = it.tempPath
                )
            }?.filterNotNull()?.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun getRecordFrameRate(): Float {
        // The map may be null and the key may hold null; either case returns the fallback 0.4,
        // while a non-Float value throws ClassCastException.
        val map = MomentCache.getBeautyValues()
        if (map != null && map.containsKey("skin_smooth")) {
            (map["skin_smooth"] as Float?)?.let { return it }
        }
        return 0.4f
    }

    /**
     * Same lookup as above, reading skin_whitening with a fallback of 0.5.
     */
    override fun getRecordBitrateRatio(): Float {
        val map = MomentCache.getBeautyValues()
        if (map != null && map.containsKey("skin_whitening")) {
            (map["skin_whitening"] as Float?)?.let { return it }
        }
        return 0.5f
    }

    /**
     * Same lookup, reading thin_face with a fallback of 0.65.
     */
    override fun getMinRecordSeconds(): Float {
        val map = MomentCache.getBeautyValues()
        if (map != null && map.containsKey("thin_face")) {
            (map["thin_face"] as Float?)?.let { return it }
        }
        return 0.65f
    }

    /**
     * Same lookup, reading big_eye with a fallback of 0.4.
     */
    override fun getMaxRecordSeconds(): Float {
        val map = MomentCache.getBeautyValues()
        if (map != null && map.containsKey("big_eye")) {
            (map["big_eye"] as Float?)?.let { return it }
        }
        return 0.4f
    }

}
