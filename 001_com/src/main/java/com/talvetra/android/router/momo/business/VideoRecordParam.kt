/*
 * Carries the options for recording video and picking media, covering paths, limits, feature
 * switches, camera defaults, album tabs and theme. Most options are nullable and stay null until a
 * caller sets them. A few have fixed defaults, such as maxDuration, cameraId, the flash, sound and
 * front camera switches, finishOnResult and themeStyle. State.fromCode maps an integer code onto a
 * State.
 */
package com.talvetra.android.router.momo.business

import android.os.Bundle
import android.os.Parcelable

class  VideoRecordParam {
    var payload: Any? = null
    var parcelableData: Parcelable? = null
    var parcelables:ArrayList<Parcelable>? = null
    var sourcePath:String? = null
    var targetPath:String? = null
    var thumbPath:String? = null
    var tag: String? = null
    var title: String? = null
    var hintText: String? = null
    var topic: String? = null

    var maxDuration: Int = 0
    var sendText: SendText? = null

    var recordAudio: Boolean? = null
    var enableTimer: Boolean? = null
    var enableFlash: Boolean? = null
    var enableFilter: Boolean? = null
    var enableSticker: Boolean? = null
    var enableGif: Boolean? = null
    var enableBeauty: Boolean? = null
    var enableCrop: Boolean? = null
    var enableMultiSelect: Boolean? = null

    var cropWidth: Int? = null
    var cropHeight: Int? = null

    var videoWidth: Int? = null
    var videoHeight: Int? = null
    var videoBitrate: Int? = null

    //摄像头id
    var cameraId: Int = -1

    var flashEnabled: Boolean = true

    //声音是否录制
    var soundEnabled: Boolean = true

    var frontCamera: Boolean = true

    var showWatermark: Boolean? = null


    var mode: Mode? = null
    var state: State? = null

    var startTime:Long? = null

    var endTime:Long? = null

    // 拍摄模式
    var mediaType: MediaType? = null

    // 相册页面相关定义
    var showTabs: ShowTabs? = null
    // 请求码
    var requestCode:Int? = null
    // 选择上限
    var maxSelectCount:Int? = null

    // 选择下限
    var minSelectCount:Int? = null
    // 默认选中的
    var defaultTab:AlbumTabs? = null

    var secondTab: AlbumTabs? = null

    // 底部文案提示
    var hint: String? =null

    // 是否显示原图选项
    var originalMode: OriginalMode?=null

    // 频道名称
    var channelName: String? =null

    /**
     * forceLandscape and allowBack are nullable, yet they start as false and true rather than
     * null.
     */
    var forceLandscape: Boolean? = false

    var subtitle: String? = null

    // 输出路径
    var outputPath: String? = null

    // 是否显示相册入口
    var showAlbum: Boolean? =null

    var extras: Bundle? = null

    var allowBack: Boolean? = true
    // 是否需要结果
    var finishOnResult: Boolean = false

    /**
     * The type is inferred as a non-null ThemeStyle, starting at Light.
     */
    var themeStyle  = ThemeStyle.Light
    var outputDir: String? =null

    var showPicOrSoundGroup: Boolean? = null

    var label: String? = null

    enum class SendText {
        Send,
        Next,
        Complete
    }

    enum class ThemeStyle {

        Light ,
        Dark
    }


    enum class Mode {
        Default,
        StyleOne,
        BackResultImmediately,
        BackResultImmediatlyChoose,
    }
    enum class AlbumTabs {
        Picture,
        Album,
        Video,
        PictureAlbumVideoCollect
    }

    // 原图模式
    enum class OriginalMode {
        Default,
        Global,
        Forbidden
    }

    enum class MediaType {
        Image,
        Video,
        Mixed
    }

    enum class State {
        ChooseMedia,
        DefaultRecord,
        AdvancedRecord,
        PhotoTemplate;
        companion object {
            /**
             * Unknown codes fall back to ChooseMedia. 0 gives DefaultRecord, 1 gives
             * AdvancedRecord, and -1 or any other value, such as 5, gives ChooseMedia.
             * PhotoTemplate is never returned.
             */
            fun fromCode(code: Int): State {
                return when (code) {
                    0 -> State.DefaultRecord
                    1 -> State.AdvancedRecord
                    -1 -> State.ChooseMedia
                    else -> State.ChooseMedia
                }
            }
        }
    }

    enum class ShowTabs {
        STATE_PICTURE_ALBUM,//图片和视频相册
        STATE_ALBUM, //相册
        STATE_VIDEO, //视频
        STATE_ALL //图片和视频
    }

    companion object
}
