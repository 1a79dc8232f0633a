/*
 * Launches the image edit screen from an ImageEditParam and classifies activity-result request
 * codes. Extras are written in two passes, fixed defaults first and then param overrides. Whether
 * the caller passes a request code decides between a plain start and a start for result.
 */
package com.talvetra.android.router.momo.business

import android.app.Activity
import android.content.Intent
import com.talvetra.momo.multpic.activity.ImageEditActivity
import com.talvetra.momo.multpic.entity.Photo

/**
 * 图片编辑路由实现
 */
class ImageEditRouterImpl : ImageEditRouter {

    /**
     * Only the is...Request checks compare against these codes. startEdit forwards whatever
     * requestCode it receives, so a caller that wants isImageEditRequest to match later must pass
     * 1003.
     */
    companion object {
        private const val REQUEST_CODE_PHOTO_PICK = 1000
        private const val REQUEST_CODE_CAMERA = 1001
        private const val REQUEST_CODE_CROP = 1002
        private const val REQUEST_CODE_IMAGE_EDIT = 1003
    }

    override fun createEditIntent(activity: Activity): Intent {
        return Intent(activity, ImageEditActivity::class.java)
    }

    override fun startEdit(activity: Activity, param: ImageEditParam, requestCode: Int?, selectPath: String) {
        Intent(activity, ImageEditActivity::class.java)
        val intent = Intent(activity, ImageEditActivity::class.java)
        val photo = Photo()
        photo.path = selectPath
        intent.putExtra("key_edit_media", photo)

        // The fixed defaults go first, so the limits the param sets replace them.
        intent.putExtra("maxwidth", 720)
        intent.putExtra("maxheight", 3000)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)

        // Only non-null param fields replace a default. For example, with width 1080 and height
        // null, maxwidth becomes 1080 and maxheight stays 3000, and the aspect extras are never
        // overridden.
        param.width?.let { intent.putExtra("maxwidth", it) }
        param.height?.let { intent.putExtra("maxheight", it) }
        param.quality?.let { intent.putExtra("quality", it) }
        param.maxSize?.let { intent.putExtra("maxsize", it) }
        param.minSize?.let { intent.putExtra("minsize", it) }
        param.format?.let {

            // The format is sent as an int: Jpeg maps to 0 and Png to 1.
            val format = when(it) {
                ImageEditParam.ExtraCompressFormat.Jpeg -> 0
                ImageEditParam.ExtraCompressFormat.Png -> 1
            }

            intent.putExtra("compress_format", format)
        }

        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun isImageEditRequest(requestCode: Int): Boolean {
        return requestCode == REQUEST_CODE_IMAGE_EDIT
    }

    override fun isPhotoPickRequest(requestCode: Int): Boolean {
        return requestCode == REQUEST_CODE_PHOTO_PICK
    }

    override fun isCropRequest(requestCode: Int): Boolean {
        return requestCode == REQUEST_CODE_CROP
    }

    override fun isCameraRequest(requestCode: Int): Boolean {
        return requestCode == REQUEST_CODE_CAMERA
    }
}
