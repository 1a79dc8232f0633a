package com.talvetra.momo.imageloader

object ImageUrlHelper {
    /** The url of an image id at a size (its longer side in dp); a url stays as it is. */
    @JvmStatic
    fun getUrl(imageId: String, size: Int): String =
        if (imageId.isEmpty() || imageId.startsWith("http")) imageId else "https://img.talvetra.com/$size/$imageId.jpg"
}
