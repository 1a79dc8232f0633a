/*
 * Holds optional image size, quality, size bounds and output format settings, each null until set.
 */
package com.talvetra.android.router.momo.business

class ImageEditParam {

	var width: Int? = null
	var height: Int? = null
	var quality: Int? = null
	var minSize: Int? = null
	var maxSize: Int? = null
	var format: ExtraCompressFormat? = null

	enum class ExtraCompressFormat {
		Jpeg,
		Png
	}
}
