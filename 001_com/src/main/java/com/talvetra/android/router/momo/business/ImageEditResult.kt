package com.talvetra.android.router.momo.business

/**
 * 图片编辑结果
 */
class ImageEditResult(
    @JvmField var path: String? = null,
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var rotate: Int = 0,
    @JvmField var isOriginal: Boolean = false, // 是否原图
    @JvmField var isLong: Boolean = false, // 是否长图
    @JvmField var longThumbPath: String? = null, // 长图缩略图路径
    @JvmField var tempPath: String? = null
)
