/*
 * Builds and launches the Intents behind the ShareLauncher entry points. Most of them target
 * CommonShareActivity, and the live-share and music-share screens are the other targets. The
 * methods copy their parameter objects onto extras, with a numeric from_type telling the target
 * which share flow it serves. Optional fields become extras only when non-null, so the receiver
 * sees an absent key rather than a null one. Most methods start the activity themselves, while
 * createMusicShareIntent and createWebCallbackIntent return an Intent for the caller to use.
 */
package com.talvetra.android.router.momo.business.v

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.talvetra.mmutil.StringUtils
import com.talvetra.molive.gui.activities.live.LiveCommonShareActivity
import com.talvetra.momo.AppSession
import com.talvetra.momo.common.activity.CommonShareActivity
import com.talvetra.momo.share.activity.ShareMusicActivity
import com.talvetra.momo.webview.util.WebShareReceiver

class ShareIntentFactory : ShareLauncher {


    override fun openCommonShare(context: Context) {
        val intent = Intent(context, CommonShareActivity::class.java).apply {
            putExtra("from_type", 120)
        }
        context.startActivity(intent)
    }

    override fun openShareWithCallback(
        context: Context,
        param: ShareLauncher.CommonShareParam,
        callback: ShareLauncher.ShareCallback?
    ) {
        val intent = Intent(context, CommonShareActivity::class.java).apply {
            // A null fromType falls back to a fixed default code, and a set value, even 0, is
            // passed through unchanged.
            putExtra("from_type", if (param.fromType != null) param.fromType else 1379239)
            param.fromId?.let { putExtra("from_id", it) }
            param.confirmTitleString?.let { putExtra("confirm_title_string", it) }
            param.dialogMsg?.let { putExtra("dialog_msg", it) }
            callback?.let {
                // ShareCallback is neither Parcelable nor Serializable, so it cannot travel as an
                // extra: the object goes to CommonShareActivity through a static setter and only
                // its hash code rides in the Intent.
                putExtra("KEY_NEW_STYLE_CALLBACK_HASHCODE", it.hashCode())
                CommonShareActivity.setShareCallback(it)
            }

        }
        context.startActivity(intent)
    }

    /**
     * Returns the Intent without starting it, so the caller launches it.
     */
    override fun createMusicShareIntent(activity: Activity, requestCode: Int): Intent {
        return Intent(activity, ShareMusicActivity::class.java).apply {
            putExtra("KEY_SHARE_FROM", 1)
        }
    }

    override fun openLiveShare(context: Context, param: ShareLauncher.LiveShareParam) {
        val intent = Intent(context, LiveCommonShareActivity::class.java).apply {
            putExtra("from_type", 5)
            param.hostName?.let { putExtra("host_name", it) }
            param.titleString?.let { putExtra("title_string", it) }
            param.fromId?.let { putExtra("from_id", it) }
        }
        context.startActivity(intent)
    }

    override fun openWebShare(context: Context, param: ShareLauncher.WebShareParam, requestCode: Int?) {
        val intent = Intent(context, CommonShareActivity::class.java).apply {
            putExtra("from_type", 105)
            param.titleString?.let { putExtra("title_string", it) }
            param.linkUrl?.let { putExtra("linkurl", it) }
            param.picUrl?.let { putExtra("picurl", it) }
            param.text?.let { putExtra("text", it) }
            param.title?.let { putExtra("title", it) }
        }

        // A result is requested only when a requestCode is given and the context is an Activity;
        // otherwise the screen starts plainly and no result comes back, even if a code was passed.
        if (requestCode != null && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * The callback runs before startActivity, so any extras or flags it puts on the Intent are
     * delivered; no from_type is set here, so supplying one is left to the callback.
     */
    override fun openShareWithConfig(context: Context, configCallback: (Intent) -> Unit) {
        val intent = Intent(context, CommonShareActivity::class.java)
        configCallback(intent)
        context.startActivity(intent)
    }

    override fun shareImage(config: ShareLauncher.ImageShareConfig) {
        // Picks a flow by two checks in order, and isChatImage wins first, so a chat image whose
        // imageType is feed still takes the chat path. A non-chat image takes the feed path only
        // when imageType is exactly feed, and any other combination starts nothing.
        when {
            config.isChatImage -> {
                val intent = Intent(config.context, CommonShareActivity::class.java).apply {
                    putExtra("from_type", 106)
                    putExtra("title_string", "发送给朋友")
                    putExtra("dialog_msg", "确认发送给:%s?")

                    // Maps the chat kind to a message-source code, e.g. dchat gives 3, while any
                    // unlisted type, including feed, falls to 1.
                    when (config.imageType) {
                        "gchat" -> putExtra("key_msg_from_type", 2)
                        "dchat" -> putExtra("key_msg_from_type", 3)
                        "rchat" -> putExtra("key_msg_from_type", 5)
                        else -> putExtra("key_msg_from_type", 1)
                    }

                    putExtra("key_msg_type", 1)
                    putExtra("key_msg_image_guid", config.thumbImageId)
                    putExtra("key_msg_image_long", config.isLongImage)
                    putExtra("key_msg_image_origin_size", config.originImgSize)
                    putExtra("key_msg_image_origin", config.hasOriginImage)
                }
                config.context.startActivity(intent)
            }

            TextUtils.equals(config.imageType, "feed") -> {
                val intent = Intent(config.context, CommonShareActivity::class.java).apply {
                    putExtra("from_type", 111)
                    putExtra("title_string", "发送给朋友")
                    putExtra("dialog_msg", "将图片发送给:%s?")
                    putExtra("from_id", config.feedId)
                    // Uses largeUrl when StringUtils reports it non-empty and otherwise the
                    // thumbnail id, so key_from_image_guid carries one or the other under the same
                    // key.
                    if (StringUtils.isNotEmpty(config.largeUrl)) {
                        putExtra("key_from_image_guid", config.largeUrl)
                    } else {
                        putExtra("key_from_image_guid", config.thumbImageId)
                    }
                }
                config.context.startActivity(intent)
            }
        }
    }

    override fun shareFeed(
        feedId: String,
        titleStr: String,
        dialogMsg: String,
        isMicroRegion: Boolean,
        activity: Activity
    ) {
        val intent = Intent(activity, CommonShareActivity::class.java).apply {
            putExtra("from_type", 117)
            putExtra("from_id", feedId)
            // key_is_micro is only ever added as true, so a non-micro share omits the key instead
            // of sending false.
            if (isMicroRegion) {
                putExtra("key_is_micro", true)
            }
            putExtra("confirm_title_string", titleStr)
            putExtra("dialog_msg", dialogMsg)
        }
        activity.startActivity(intent)
    }

    /**
     * Returns a fixed event key string, and nothing in this class posts or listens to it.
     */
    override fun getFeedEventKey(): String {
        return "key_event_my_info_feed_publish"
    }

    override fun finishShareActivity() {
        val activity = AppSession.getTopActivity()
        // getTopActivity may yield any activity or null, and the is-check filters both. This
        // closes only a CommonShareActivity that is on top and not already finishing, and does
        // nothing otherwise.
        if (activity is CommonShareActivity && !activity.isFinishing) {
            activity.finish()
        }
    }

    override fun getShareActivityClass(): Class<*> {
        return CommonShareActivity::class.java
    }

    override fun createWebCallbackIntent(
        status: String?,
        message: String?,
        callback: String?
    ): Intent {
        // Builds an implicit Intent keyed by WebShareReceiver.ACTION without sending it. Status,
        // message and callback may be null and are then stored as null extras, next to a fixed app
        // tag.
        return Intent(WebShareReceiver.ACTION).apply {
            putExtra("key_callback", callback)
            putExtra("key_callback_app", "momo_feed")
            putExtra("key_callback_status", status)
            putExtra("key_callback_message", message)
        }
    }
}
