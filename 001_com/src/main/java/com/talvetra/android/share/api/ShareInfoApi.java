/*
 * Reads sharing options and content from three server share endpoints. fetchSyncList returns the
 * channels allowed for a scene, with a fallback message when none are offered. fetchShareInfo
 * copies the share text, link and mini-program data into a WebShareParams, and fills subFeed,
 * thirdData, additionInfo and callbackData on the ShareData. fetchServerShare posts ShareData
 * fields, including thirdData and callbackData, and copies the reply's text fields back. Calling
 * fetchShareInfo first therefore lets a later fetchServerShare send those filled-in values.
 */
package com.talvetra.android.share.api;

import android.text.TextUtils;

import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.share.model.ShareResult;
import com.talvetra.momo.share3.data.Photo;
import com.talvetra.momo.share3.data.SubFeed;
import com.talvetra.momo.share3.data.ThirdData;
import com.talvetra.momo.protocol.http.base.BaseHttpApi;
import com.talvetra.momo.util.GsonUtils;
import com.talvetra.momo.util.WebShareParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareInfoApi extends BaseHttpApi {
    private static ShareInfoApi instance;

    /**
     * The instance is created lazily on the first call and then reused.
     */
    public static ShareInfoApi getInstance() {
        if (instance == null)
            instance = new ShareInfoApi();
        return instance;
    }

    /**
     * The request is posted first, and any error from it still propagates. Only the rebuilding of
     * the reply is guarded, so a malformed reply yields an empty channel list rather than an
     * exception.
     */
    public ShareResult fetchSyncList(ShareData param) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(param.fromType)) {
            params.put("from_type", param.fromType);
        }
        if (!TextUtils.isEmpty(param.sceneId)) {
            params.put("sceneid", param.sceneId);
        }
        String tag = "https://api.talvetra.com/v2/share/index/getSyncList";

        String response = doPost(tag, params);

        JSONObject jsonObject = new JSONObject(response);

        List<String> list = new ArrayList<String>();
        ShareResult info = new ShareResult();
        //重新构建数据,如果失败不处理.
        try {
            JSONObject data = jsonObject.optJSONObject("data");
            // If "data" is missing, data is null, and the exception this raises is caught below,
            // leaving channels empty.
            if (data.has("empty_toast")) {
                info.message = data.optString("empty_toast");
            }
            if (data.has("retitle")) {
                // The server's retitle overwrites the caller's ShareData content as a side effect.
                param.content = data.optString("retitle");
            }
            JSONArray sync_list = data.optJSONArray("sync_list");
            if (sync_list != null && sync_list.length() > 0) {
                for (int i = 0; i < sync_list.length(); i++) {
                    String item = sync_list.optString(i);
                    // Empty entries are dropped. For example, sync_list ["a","","b"] gives
                    // channels [a, b].
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.channels = list;
        // The fixed fallback message is used only when no channel survives and the server gave no
        // empty_toast.
        if (info.channels.isEmpty() && TextUtils.isEmpty(info.message)) {
            info.message = "该内容无法分享";
        }
        return info;

    }

    /**
     * Only non-empty ShareData fields are sent. The reply's text is read from "text" rather than
     * "content". getString("em") throws when "em" is missing.
     */
    public String fetchServerShare(ShareData data, WebShareParams params) throws Exception {
        Map<String, String> requestParams = new HashMap<String, String>();
        if (!TextUtils.isEmpty(data.targetId)) {
            requestParams.put("targetid", data.targetId);
        }
        if (!TextUtils.isEmpty(data.syncType)) {
            requestParams.put("sync_type", data.syncType);
        }
        if (!TextUtils.isEmpty(data.fromType)) {
            requestParams.put("from_type", data.fromType);
        }
        if (data.thirdData != null) {
            // thirdData adds its own entries to the same request map before the remaining keys are
            // added.
            data.thirdData.appendParams(requestParams);
        }

        if (!TextUtils.isEmpty(data.callbackData)) {
            requestParams.put("callbackData", data.callbackData);
        }
        if (!TextUtils.isEmpty(data.sceneId)) {
            requestParams.put("sceneid", data.sceneId);
        }
        if (!TextUtils.isEmpty(data.extra)) {
            requestParams.put("extra", data.extra);
        }
        if (!TextUtils.isEmpty(data.imageUrl)) {
            // The image URL is sent under the "token" key.
            requestParams.put("token", data.imageUrl);
        }
        String tag = "https://api.talvetra.com/v2/share/index/server";

        String response = doPost(tag, requestParams);
        JSONObject object = new JSONObject(response);
        JSONObject dataObject = object.optJSONObject("data");
        // An empty or missing data object leaves params unchanged.
        if (dataObject != null && dataObject.length() > 0) {
            params.content = dataObject.optString("text");
            params.picPath = dataObject.optString("pic_path");
            params.url = dataObject.optString("url");
            params.title = dataObject.optString("title");
        }
        return object.getString("em");
    }

    /**
     * Returns the reply's data object, which may be null. Here the url is read from "link".
     */
    public JSONObject fetchShareInfo(ShareData data, WebShareParams params) throws Exception {
        Map<String, String> requestParams = new HashMap<String, String>();
        if (!TextUtils.isEmpty(data.targetId)) {
            requestParams.put("targetid", data.targetId);
        }
        if (!TextUtils.isEmpty(data.syncType)) {
            requestParams.put("sync_type", data.syncType);
        }
        if (!TextUtils.isEmpty(data.fromType)) {
            requestParams.put("from_type", data.fromType);
        }
        if (!TextUtils.isEmpty(data.extra)) {
            requestParams.put("extra", data.extra);
        }
        if (!TextUtils.isEmpty(data.sceneId)) {
            requestParams.put("sceneid", data.sceneId);
        }
        String tag = "https://api.talvetra.com/v2/share/index/getShareInfo";

        String response = doPost(tag, requestParams);
        JSONObject object = new JSONObject(response);
        JSONObject dataObject = object.optJSONObject("data");
        if (dataObject != null && dataObject.length() > 0) {
            params.content = dataObject.optString("text");
            params.picPath = dataObject.optString("pic_path");
            params.url = dataObject.optString("link");
            params.title = dataObject.optString("title");

            params.shareResourceType = dataObject.optString("share_resoucre_type");

            params.miniProgramOriginalId = dataObject.optString("miniprogram_original_id");
            params.miniProgramPath = dataObject.optString("miniprogram_path");
            params.miniProgramType = dataObject.optInt("miniprogram_type");
            params.miniProgramThumb = dataObject.optString("miniprogram_thumb");


            // The same data JSON is deserialized twice with Gson, once into SubFeed and once into
            // ThirdData. thirdData is later sent by fetchServerShare.
            String responseStr = dataObject.toString();
            data.subFeed = GsonUtils.getGson().fromJson(responseStr, SubFeed.class);
            data.thirdData = GsonUtils.getGson().fromJson(responseStr, ThirdData.class);

            //additionInfo
            data.additionInfo = dataObject.optString("additional_info");
            // callbackData is replaced only when the key is present, so a previous value survives
            // otherwise.
            if (dataObject.has("callbackData")) {
                data.callbackData = dataObject.optString("callbackData");
            }

            // When ShareData has a link and subStyle is 0 or 2, the photo list becomes exactly one
            // photo holding that link. For example, three existing photos are cleared, leaving
            // one.
            if (!TextUtils.isEmpty(data.link) && data.subFeed != null && (data.subFeed.subStyle == 0 || data.subFeed.subStyle == 2)) {
                if (data.subFeed.photoList == null) {
                    data.subFeed.photoList = new ArrayList<Photo>();
                } else {
                    data.subFeed.photoList.clear();
                }
                Photo photo = new Photo();
                photo.url = data.link;
                data.subFeed.photoList.add(photo);
            }
        }
        return dataObject;
    }
}
