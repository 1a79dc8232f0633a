/*
 * Builds form-parameter maps for share requests to several server endpoints, posts each one with
 * the inherited doPost, and parses the JSON reply. Most methods take a WebShareParams as both
 * input and output: request fields are read from it, and the reply's content, picture path, url,
 * title and mini-program fields are written back into it. Those methods then return the reply's
 * "em" string. shareVideo instead returns a new ShareInfo filled for the WeChat or QQ targets.
 * sendFeedShare and sendTopicShareBasic hand off to the fuller methods with fixed defaults.
 * Callers reach the class through the one lazily created instance.
 */
package com.talvetra.android.share.api;

import android.text.TextUtils;

import com.talvetra.mmutil.StringUtils;
import com.talvetra.android.router.momo.business.ShareInfo;
import com.talvetra.momo.protocol.http.base.BaseHttpApi;
import com.talvetra.momo.util.WebShareParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareApi extends BaseHttpApi {
	/**
	 * Public request keys for shareVideo's map. Each sync flag is sent as "1" when that target is
	 * selected and "0" otherwise.
	 */
	public static String roomId = "roomid";
	public static String replayUrl = "replayurl";
	public static String syncSina = "sync_sina";
	public static String syncRenren = "sync_renren";
	public static String syncQqwb = "sync_qqwb";
	public static String syncFeed = "sync_feed";
	public static String syncWeixin = "sync_weixin";
	public static String syncQq = "sync_qq";
	public static String syncQzone = "sync_qzone";
	public static String syncWeixinFriend = "sync_weixin_friend";
	public static String syncFriendFeed = "sync_friend_feed";
	public static String syncLiveFeed = "sync_live_feed";
	public static String pushMode = "pushMode";

	private static String typeOne = "1";
	private static String typeTwo = "2";
	private static String typeThree = "3";
	private static String typeFour = "4";
	private static String typeFive = "5";
	private static String typeSeven = "7";
	private static String typeEight = "8";
	private static String typeNine = "9";
	private static String typeTwentyFour = "24";

	private static int flagOff = 0;
	private static int flagOn = 1;
	private static int flagBoth = 2;
	private static ShareApi instance;

	/**
	 * The instance is created on the first call, and the same object is returned afterwards.
	 */
	public static ShareApi getInstance() {
		if (instance == null)
			instance = new ShareApi();
		return instance;
	}

	/**
	 * Each boolean is sent as its own "1"/"0" flag. momoFeed goes under sync_friend_feed and
	 * gifMode under pushMode. For example, weixin=true with every other flag false sends
	 * sync_weixin=1 and "0" for the rest.
	 */
	public ShareInfo shareVideo(
			String roomid,
			String contentUrl, boolean sina, boolean renren, boolean qqWeibo,
			boolean weixin, boolean weixinFriend, boolean qq, boolean qzone,
			boolean momoFeed, boolean momoLiveFeed, boolean gifMode)
			throws Exception {
		HashMap<String, String> param = new HashMap();
		param.put(roomId, roomid);
		// replayurl is left out when contentUrl is null or empty, so the server receives only
		// roomid plus the flags.
		if (!TextUtils.isEmpty(contentUrl)) {
			param.put(replayUrl, contentUrl);
		}
		String sinaStr;
		if (sina) {
			sinaStr = typeOne;
		} else {
			sinaStr = "0";
		}
		param.put(syncSina, sinaStr);
		String ristateStr;
		if (sina) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncSina, ristateStr);

		if (renren) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncRenren, ristateStr);

		if (qqWeibo) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncQqwb, ristateStr);

		if (weixin) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncWeixin, ristateStr);

		if (weixinFriend) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncWeixinFriend, ristateStr);

		if (qq) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncQq, ristateStr);

		if (qzone) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncQzone, ristateStr);

		if (momoFeed) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncFriendFeed, ristateStr);

		if (momoLiveFeed) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(syncLiveFeed, ristateStr);

		if (gifMode) {
			ristateStr = typeOne;
		} else {
			ristateStr = "0";
		}
		param.put(pushMode, ristateStr);
		String response = doPost("https://api.talvetra.com/v1/live/share/shareVideo",
				param);
		// optJSONObject yields null when "data" is absent or not an object. In that case a blank
		// ShareInfo is returned instead of throwing.
		JSONObject data = new JSONObject(response).optJSONObject("data");
		ShareInfo params = new ShareInfo();
		if (data == null) {
			return params;
		}

		// The WeChat fields take precedence: if weixin and qq are both true, only weixin_desc,
		// weixin_url and weixin_thumbnail are read. With neither WeChat nor QQ selected, the
		// ShareInfo stays blank even when data is present.
		if (weixin || weixinFriend) {
			params.desc = data.optString("weixin_desc", "");
			params.url = data.optString("weixin_url", "");
			params.imageUrl = data.optString("weixin_thumbnail", "");
		} else if (qq || qzone) {
			params.title = data.optString("title");
			params.desc = data.optString("desc");
			params.imageUrl = data.optString("avatar");
			params.url = data.optString("url");
		}
		return params;
	}

	/**
	 * Optional fields are sent only when non-empty, while url and resource are always sent.
	 * getJSONObject("data") and getString("em") throw when those keys are missing, and a missing
	 * data object leaves params unchanged.
	 */
	public String sendSyncShare(String type, WebShareParams params)
			throws Exception {
		Map<String, String> param = new HashMap();
		param.put("sync_type", type);
		if (!StringUtils.isEmpty(params.content)) {
			param.put("content", params.content);
		}
		if (!StringUtils.isEmpty(params.picPath)) {
			param.put("pic_path", params.picPath);
		}
		param.put("url", params.url);
		// A null resource is sent as an empty string rather than being dropped.
		param.put("resource", params.resource == null ? "" : params.resource.toString());
		// web_source prefers webSource and falls back to pageUrl. It is omitted when both are
		// empty.
		if (!StringUtils.isEmpty(params.webSource))
			param.put("web_source", params.webSource);
		else if (!StringUtils.isEmpty(params.pageUrl))
			param.put("web_source", params.pageUrl);
		String response = doPost("https://api.talvetra.com/api/webapp/share/send",
				param);
		JSONObject json = new JSONObject(response);
		JSONObject data = json
				.getJSONObject("data");
		params.content = data.optString("content");
		params.picPath = data.optString("pic_path");
		params.url = data.optString("url");
		String title = data.optString("title");
		// Unlike the other fields, which become "" when absent from the reply, the title is
		// replaced only when the server returns a non-empty one.
		if (StringUtils.isNotEmpty(title))
			params.title = title;
		params.miniProgramOriginalId = data
				.optString("miniprogram_original_id");
		params.miniProgramPath = data.optString("miniprogram_path");
		params.miniProgramType = data.optInt("miniprogram_type");
		params.miniProgramThumb = data.optString("miniprogram_thumb");
		return json.getString("em");
	}

	public String sendFeedShare(String type, String feedId,
			WebShareParams params) throws Exception {
		// Feed shares go through sendCommonFeed with isAddTag true and fromHongbao false, which is
		// sent as "0". No wximage_source is sent.
		return sendCommonFeed(type, true, feedId, false, params, null);
	}

	/**
	 * The call is tolerant of a sparse reply: shareParams may be null, and a missing data object
	 * skips the write-back. A missing "em" returns "" through optString.
	 */
	public String sendToChat(String sync_type, String remoteId,
			String roomId, WebShareParams shareParams) throws Exception {
		Map<String, String> param = new HashMap();
		String str = "nearbyfeed_live";
		// from_type defaults to "nearbyfeed_live" unless shareParams carries a non-empty fromType.
		if ((shareParams != null) && (StringUtils.isNotEmpty(shareParams.fromType)))
			str = shareParams.fromType;
		param.put("from_type", str);
		param.put("sync_type", sync_type);
		param.put("source", "lists");
		// remoteId goes under a key chosen by sync_type: momo_friend uses remoteid, momo_group
		// uses remote_gid and momo_discuss uses did. For any other sync_type, remoteId is not
		// sent.
		if ("momo_friend".equals(sync_type))
			param.put("remoteid", remoteId);
		else if ("momo_group".equals(sync_type))
			param.put("remote_gid", remoteId);
		else if ("momo_discuss".equals(sync_type))
			param.put("did", remoteId);
		param.put("roomid", roomId);
		String response = doPost("https://api.talvetra.com/v2/share/index/send",
				param);
		JSONObject json = new JSONObject(response);
		JSONObject data = json
				.optJSONObject("data");
		if ((shareParams != null) && (data != null)) {
			shareParams.content = data.optString("content");
			shareParams.picPath = data.optString("pic_path");
			shareParams.url = data.optString("url");
			shareParams.title = data.optString("title");
			shareParams.miniProgramOriginalId = data
					.optString("miniprogram_original_id");
			shareParams.miniProgramPath = data.optString("miniprogram_path");
			shareParams.miniProgramType = data.optInt("miniprogram_type");
			shareParams.miniProgramThumb = data.optString("miniprogram_thumb");
		}
		return json.optString("em");
	}

	public String sendFriendPlay(String sync_type, String momoId,
			String groupId, String type) throws Exception {
		Map<String, String> param = new HashMap();
		// Arguments are sent by position: the first as room_id, the second as room_type, the third
		// as room_sub_type and the fourth as show_momoid.
		param.put("room_id", sync_type);
		param.put("room_type", momoId);
		param.put("room_sub_type", groupId);
		param.put("show_momoid", type);
		String response = doPost("https://api.talvetra.com/v2/share/index/friendPlay",
				param);
		JSONObject json = new JSONObject(response);
		return json.optString("em");
	}

	public String sendTopicShareBasic(String topicId, String fromId,
			String type, String resource, String shareMode, String content,
			String fromIdName, String feedTopicId) throws Exception {
		// Passing null for share_to, sid and parent_sid means those keys are omitted from the
		// request.
		return sendTopicShare(topicId, fromId, type, resource, shareMode,
				null, content, fromIdName, feedTopicId, null, null);
	}

	/**
	 * Returns the raw response body, not its "em" field, and does not parse the reply.
	 */
	public String sendTopicShare(String topicId, String fromId, String type,
			String resource, String shareMode, String share_to,
			String content, String fromIdName, String feedTopicId,
			String sid, String parent_sid) throws Exception {
		Map<String, String> param = new HashMap();
		param.put("from_type", "topic");
		param.put("topic_id", topicId);
		// fromIdName is the request key under which fromId is sent
		if (fromIdName != null) {
			param.put(fromIdName, fromId);
		}
		if (!TextUtils.isEmpty(feedTopicId)) {
			param.put("feed_topic_id", feedTopicId);
		}
		if (!StringUtils.isEmpty(sid)) {
			param.put("sid", sid);
		}
		if (!StringUtils.isEmpty(parent_sid)) {
			param.put("parent_sid", parent_sid);
		}
		if (!StringUtils.isEmpty(share_to)) {
			param.put("share_to", share_to);
		}
		// These four keys are always put into the map, whatever their values.
		param.put("sync_type", type);
		param.put("resource", resource);
		param.put("share_mode", shareMode);
		param.put("content", content);

		return doPost("https://api.talvetra.com/v2/share/index/send",
				param);
	}

	/**
	 * from_hongbao is sent as "1" or "0". wximage_source is sent whenever fromType is non-null,
	 * including when it is an empty string. The reply must contain "data" and "em", or a JSON
	 * exception is thrown.
	 */
	public String sendCommonFeed(String type, boolean isAddTag, String feedId,
			boolean fromHongbao, WebShareParams sharePrams, String fromType)
			throws Exception {
		Map<String, String> param = new HashMap();
		if (isAddTag)
			param.put("sync_type", "common_feed");
		else
			param.put("sync_type", "common_feed");
		param.put("feedid", feedId);
		param.put("type", type);
		if(fromType!=null){
			param.put("wximage_source", fromType);
		}
		param.put("from_hongbao", String.valueOf(fromHongbao ? 1 : 0));
		String response = doPost("https://api.talvetra.com/api/webapp/share/send",
				param);
		JSONObject json = new JSONObject(response);
		JSONObject data = json
				.getJSONObject("data");
		sharePrams.content = data.optString("content");
		sharePrams.picPath = data.optString("pic_path");
		sharePrams.url = data.optString("url");
		sharePrams.title = data.optString("title");
		sharePrams.miniProgramOriginalId = data
				.optString("miniprogram_original_id");
		sharePrams.miniProgramPath = data.optString("miniprogram_path");
		sharePrams.miniProgramType = data.optInt("miniprogram_type");
		sharePrams.miniProgramThumb = data.optString("miniprogram_thumb");
		// Beyond the usual fields, this path also copies forward_progress and share_resoucre_type,
		// using the key as the server spells it.
		sharePrams.forwardProgress = data.optString("forward_progress");
		sharePrams.shareResourceType = data
				.optString("share_resoucre_type");

		return json.getString("em");
	}

	/**
	 * sync_type is fixed to "momo_party". channel_id is added only when shareParams.channelId is
	 * non-empty.
	 */
	public String sendPartyShare(String type, WebShareParams shareParams)
			throws Exception {
		Map<String, String> param = new HashMap();
		param.put("sync_type", "momo_party");
		if (!StringUtils.isEmpty(shareParams.channelId)) {
			param.put("channel_id", shareParams.channelId);
		}
		param.put("type", type);
		String response = doPost("https://api.talvetra.com/api/webapp/share/send",
				param);
		JSONObject json = new JSONObject(response);
		JSONObject data = json
				.getJSONObject("data");
		shareParams.content = data.optString("content");
		shareParams.picPath = data.optString("pic_path");
		shareParams.url = data.optString("url");
		shareParams.title = data.optString("title");
		shareParams.miniProgramOriginalId = data
				.optString("miniprogram_original_id");
		shareParams.miniProgramPath = data.optString("miniprogram_path");
		shareParams.miniProgramType = data.optInt("miniprogram_type");
		shareParams.miniProgramThumb = data.optString("miniprogram_thumb");
		return json.getString("em");
	}

	/**
	 * Topic sync reuses the v2 send endpoint with from_type "topic". The reply must contain a data
	 * object.
	 */
	public String sendTopicSync(String topicId, String sync_type,
			WebShareParams shareParams) throws Exception {
		Map<String, String> param = new HashMap();
		param.put("sync_type", sync_type);
		param.put("topic_id", topicId);
		param.put("from_type", "topic");
		String response = doPost("https://api.talvetra.com/v2/share/index/send",
				param);
		JSONObject json = new JSONObject(response);
		JSONObject data = json
				.getJSONObject("data");
		shareParams.title = data.optString("title");
		shareParams.content = data.optString("content");
		shareParams.picPath = data.optString("pic_path");
		shareParams.url = data.optString("url");
		shareParams.miniProgramOriginalId = data
				.optString("miniprogram_original_id");
		shareParams.miniProgramPath = data.optString("miniprogram_path");
		shareParams.miniProgramType = data.optInt("miniprogram_type");
		shareParams.miniProgramThumb = data.optString("miniprogram_thumb");
		return json.getString("em");
	}

	public String sendWebShare(String sync_type, WebShareParams shareParams)
			throws Exception {
		Map<String, String> params = new HashMap();
		params.put("sync_type", sync_type);
		if (!StringUtils.isEmpty(shareParams.content)) {
			params.put("content", shareParams.content);
		}
		if (!StringUtils.isEmpty(shareParams.title)) {
			params.put("title", shareParams.title);
		}
		if (!StringUtils.isEmpty(shareParams.picPath)) {
			params.put("pic_path", shareParams.picPath);
		}
		if (!TextUtils.isEmpty(shareParams.feedTopicId)) {
			params.put("feed_topic_id", shareParams.feedTopicId);
		}
		params.put("url", shareParams.url);
		if (!StringUtils.isEmpty(shareParams.token)) {
			params.put("token", shareParams.token);
		}
		params.put("resource", shareParams.resource);
		if (!StringUtils.isEmpty(shareParams.sid)) {
			params.put("sid", shareParams.sid);
		}
		if (!StringUtils.isEmpty(shareParams.parentSid)) {
			params.put("parent_sid", shareParams.parentSid);
		}
		if (!StringUtils.isEmpty(shareParams.shareTo)) {
			params.put("share_to", shareParams.shareTo);
		}
		// The int share mode is sent as its decimal string, for example 0 becomes "0".
		int shareMode = shareParams.shareMode;
		params.put("share_mode", String.valueOf(shareMode));
		// web_source falls back from webSource to pageUrl to url. For example, with webSource and
		// pageUrl empty and url "u", web_source is "u".
		String shareUrl = shareParams.pageUrl;
		if (StringUtils.isEmpty(shareUrl)) {
			shareUrl = shareParams.url;
		}
		if (!TextUtils.isEmpty(shareParams.webSource)) {
			params.put("web_source", shareParams.webSource);
		} else {
			params.put("web_source", shareUrl);
		}
		if (!TextUtils.isEmpty(shareParams.feedId)) {
			params.put("feedid", shareParams.feedId);
		}
		if (!TextUtils.isEmpty(shareParams.pid)) {
			params.put("pid", shareParams.pid);
		}
		String response = doPost("https://api.talvetra.com/api/webapp/share/send",
				params);
		JSONObject jsonObject = new JSONObject(response);
		JSONObject dataObject = jsonObject.optJSONObject("data");
		// With no data object, "" is returned and shareParams keeps its request values.
		if (dataObject == null) {
			return "";
		}
		shareParams.content = dataObject.optString("content");
		shareParams.picPath = dataObject.optString("pic_path");
		shareParams.url = dataObject.optString("url");
		shareParams.title = dataObject.optString("title");
		shareParams.miniProgramOriginalId = dataObject
				.optString("miniprogram_original_id");
		shareParams.miniProgramPath = dataObject.optString("miniprogram_path");
		shareParams.miniProgramType = dataObject.optInt("miniprogram_type");
		shareParams.miniProgramThumb = dataObject.optString("miniprogram_thumb");
		// feedid is also written back, so the caller can learn which feed the server used.
		shareParams.feedId = dataObject.optString("feedid");
		return jsonObject.optString("em");
	}
}
