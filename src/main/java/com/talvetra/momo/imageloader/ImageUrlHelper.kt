package com.talvetra.momo.imageloader

object ImageUrlHelper {
    /** The url of an image id at a size (its longer side in dp); a url stays as it is. */
    @JvmStatic
    fun getUrl(imageId: String, size: Int): String =
        if (imageId.isEmpty() || imageId.startsWith("http")) imageId else "https://img.talvetra.com/$size/$imageId.jpg"

    /** Where an image is on this device: a path that exists as it is, else the stored image of that id and type; null when neither is. */
    @JvmStatic
    fun getImagePath(oldPath: String?, source: Int): String? {
        if (oldPath.isNullOrEmpty()) return null
        if (java.io.File(oldPath).exists()) return oldPath
        return com.talvetra.momo.util.MediaFileUtil.getImageFile(oldPath, source).takeIf { it.exists() }?.path
    }
}
