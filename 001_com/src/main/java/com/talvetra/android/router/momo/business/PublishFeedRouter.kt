/*
 * Declares the feed publishing and sharing entry points together with the parameter and result
 * types they pass. Callers fill a WebShareParam, FeedShareParam or VideoPublishParam and hand it
 * to the matching method. parseResult turns a returned Intent into a BridgeResult. uploadFiles
 * takes a URL, string params and files, and yields a JSONObject.
 */
package com.talvetra.android.router.momo.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvetra.android.router.share.model.ShareData
import org.json.JSONObject
import java.io.File

interface PublishFeedRouter {

	fun getDraftText(): String?

	fun getPublishIntent(activity: Activity): Intent

	fun parseResult(intent: Intent): BridgeResult?

	fun formatLocation(feedLocation: FeedLocation, city: String?, district: String?, poiName: String?, longitude: Double, latitude: Double): String

	@Throws(Exception::class)
	fun uploadFiles(url: String, params: Map<String, String>?, files: Map<String, File>?): JSONObject

	fun publishFeed(activity: Activity, publishCallback: PublishCallback?, needBceStore: Boolean, syncWeb: Boolean)

	fun shareWeb(context: Context, webShareParam: WebShareParam)

	fun publishVideo(context: Context, publishParam: VideoPublishParam)

	fun publishImages(context: Context, imagePaths: ArrayList<String>)


	fun shareFeed(shareParam: FeedShareParam, from: Int)

	class BridgeResult(
		val callback: String?,
		val status: Int?,
		val app: String?,
		val message: String?,
		val extra: String?
	)

	class FeedShareParam {

		var shareData: ShareData? = null
		var type: Int? = null
		var channelId: ChannelId? = null
		var anonymous: Boolean = false
		var allowComment: Boolean = false
		var title: String? = null
		var subtitle: String? = null
		var linkUrl: String? = null
	}

	class WebShareParam {

		var url: String? = null
		var title: String? = null
		var desc: String? = null
		var imageUrl: String? = null
		var closeAfter: Boolean? = null

		/**
		 * Defaults to WebShare, so callers from the other sources must set it explicitly.
		 */
		var source: Source = Source.WebShare

		var extra :Any? = null

		enum class Source {
			WebShare,
			OrderRoomChat,
			PartyHonor

		}
	}


	interface PublishCallback

	interface FeedLocation

	/**
	 * value is the code the feed API takes for the source.
	 */
	enum class FeedFrom(val value: String) {

		USER("2")
	}

	enum class ChannelId(val value: String) {

		CHANNEL_ID_FRIEND("13098")
	}

	class VideoPublishParam {
		var videoType: VideoType? = null
		var title: String? = null
		var summary: String? = null
		var location: String? = null
		var syncFeed: Boolean? = null
		/**
		 * duration defaults to 0 rather than null.
		 */
		var duration: Long = 0
		/**
		 * muted starts as false, while the other optional flags here start as null.
		 */
		var muted :Boolean? =false

		var showCover :Boolean? = null

		var extras: Bundle? = null

	}

	enum class VideoType {
		LIVE

	}
}
