/*
 * Declares the image browser entry points and their parameter holder. ImageBrowserParam gathers
 * the images, their Model and Type, and the display options, and is passed whole to
 * openImageBrowser or to its for-result variant.
 */
package com.talvetra.android.router.momo.business

import android.content.Context
import android.graphics.Rect

interface ImageBrowserRouter {

	enum class Model {
		URLIMAGE,
		IMAGEID,
		LOCAL
	}

	/**
	 * value is a lowercase string for each kind; LOCAL maps to "local_path" rather than "local".
	 */
	enum class Type(val value: String) {

		AVATAR("avatar"),
		FEED("feed"),
		NEW_FEED("new_feed"),
		EVENT("event"),
		CHAT("chat"),
		GCHAT("gchat"),
		DCHAT("dchat"),
		CCHAT("cchat"),
		RCHAT("rchat"),
		WEIBO("weibo"),
		URL("url"),
		VCHAT("vchat"),
		LOCAL("local_path")
	}

	/**
	 * Every field defaults to null, so unset options can be told apart from false or zero.
	 */
	class ImageBrowserParam {
		var type: Type? = null
		var model: Model? = null
		var urls: Array<String>? = null
		var remoteUrls: ArrayList<String>? = null
		var ids: Array<String>? = null
		var position: Int? = null
		var selected: BooleanArray? = null
		var enableZoom: Boolean? = null
		var saveLocal: Boolean? = null
		var title: String? = null
		var thumbUrls: Array<String>? = null
		var thumbRects: Array<Rect>? = null
		var captions: Array<String>? = null
		var messageIds: LongArray? = null
		var tags: ArrayList<String>? = null
	}

	fun openImageBrowser(context: Context, param: ImageBrowserParam)

	fun openImageBrowserForResult(context: Context, param: ImageBrowserParam, requestCode: Int?)
}
