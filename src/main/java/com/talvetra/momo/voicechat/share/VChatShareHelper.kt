/*
 * Turns a room picture into a feed post. shareBitmap takes a ready bitmap, and shareView first
 * renders a view into a new ARGB_8888 bitmap of the view's size. Both pass it to publish, which
 * saves it to a file named by a fresh id and hands the file path, type 8 and the params' "content"
 * and "resource" values to the FeedPublishRouter service.
 */
package com.talvetra.momo.voicechat.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.talvetra.android.websocket.js.IdGenerator
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.feed.bean.FeedPublishParams
import com.talvetra.momo.feed.bean.FeedPublishRouter
import com.talvetra.momo.util.FileUtils2
import info.xudshen.android.appasm.AppAssembler

/** Shares a room's picture (a bitmap, or a view drawn into one) as a feed post with the params' content and resource. */
object VChatShareHelper {
    @JvmStatic
    fun shareBitmap(bitmap: Bitmap?, params: Map<String, String>, sessionId: String?) {
        // A null bitmap ends the call silently. sessionId is not read, and the application context
        // is used to publish.
        publish(bitmap ?: return, params, AppContext.getContext())
    }

    @JvmStatic
    fun shareView(view: View?, params: Map<String, String>, context: Context?) {
        // Bitmap.createBitmap throws on a zero width or height, so a view that has not been laid
        // out yet is skipped.
        if (view == null || context == null || view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        publish(bitmap, params, context)
    }

    private fun publish(bitmap: Bitmap, params: Map<String, String>, context: Context) {
        // The fresh id gives each shared picture its own file name, so an earlier share's file is
        // not reused.
        val file = FileUtils2.saveBitmap(IdGenerator.nextId(), bitmap, 2, false)
        val options = FeedPublishParams(file.absolutePath).withType(8).withContent(params["content"]).withResource(params["resource"])
        AppAssembler.getService(FeedPublishRouter::class.java).publish(context, options)
    }
}
