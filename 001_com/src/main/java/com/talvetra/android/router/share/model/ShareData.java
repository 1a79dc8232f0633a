/*
 * Share payload that Gson fills from JSON through the @SerializedName keys and that can be passed
 * between Android components as a Parcelable. Fields are public and mutable. confirmTip and
 * shareTitle start with default texts, and every other field starts as null or 0. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, including the two
 * nested Parcelables thirdData and subFeed.
 */
package com.talvetra.android.router.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talvetra.momo.share3.data.SubFeed;
import com.talvetra.momo.share3.data.ThirdData;

/**
 * Description: 分享数据
 */
public class ShareData implements Parcelable {

    /**
     * 分享的来源
     */
    @SerializedName("from_type")
    public String fromType;

    /**
     * 场景id
     */
    @SerializedName("sceneid")
    public String sceneId;

    /**
     * 目标对象id
     */
    @SerializedName("targetId")
    public String targetId;
    @SerializedName("extra")
    public String extra;
    /**
     * 附加信息
     */
    @SerializedName("additional_info")
    public String additionInfo;
    /**
     * 发布时透传的额外信息
     */
    @SerializedName("publish_send_extra")
    public String publishSendExtra;

    /**
     * 同步类型
     */
    @SerializedName("sync_type")
    public String syncType;

    /**
     * 回调时带的参数
     */
    @SerializedName("callbackData")
    public String callbackData;
    public String content;
    /**
     * 分享确认的提示文案
     */
    public String confirmTip = "确认分享动态内容到 %s?";

    /**
     * 分享类型
     */
    public int shareType;

    /**
     * 分享框的标题
     */
    public String shareTitle = "分享";

    public ThirdData thirdData;

    /**
     * 链接网址
     */
    public String link;

    public String description;
    public String imageUrl;

    /**
     * 忽略提示标识
     */
    @SerializedName("ignore_tip")
    public String ignoreTip;

    /**
     * 回调
     */
    @SerializedName("callback")
    public String callback;

    /**
     * 子动态信息
     */
    public SubFeed subFeed;

    /**
     * Gson uses this no-arg constructor, so when a JSON input lacks a key, confirmTip and
     * shareTitle keep their default texts.
     */
    public ShareData() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with shareType.
     * Adding, removing or reordering a field in only one of the two methods shifts every later
     * value and corrupts the object.
     */
    protected ShareData(Parcel in) {
        shareType = in.readInt();
        fromType = in.readString();
        sceneId = in.readString();
        targetId = in.readString();
        syncType = in.readString();
        callbackData = in.readString();
        extra = in.readString();
        ignoreTip = in.readString();
        callback = in.readString();
        // The default confirmTip is replaced by whatever was written, so a null written on the
        // other side arrives as null and not as the default.
        confirmTip = in.readString();
        shareTitle = in.readString();
        content = in.readString();
        // Passing ThirdData's class loader lets the Parcel resolve the nested Parcelable's class
        // when it is rebuilt.
        thirdData = in.readParcelable(ThirdData.class.getClassLoader());
        link = in.readString();
        subFeed = in.readParcelable(SubFeed.class.getClassLoader());
        imageUrl = in.readString();
        description = in.readString();
        publishSendExtra = in.readString();
        additionInfo = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareType);
        dest.writeString(fromType);
        dest.writeString(sceneId);
        dest.writeString(targetId);
        dest.writeString(syncType);
        dest.writeString(callbackData);
        dest.writeString(extra);
        dest.writeString(ignoreTip);
        dest.writeString(callback);
        dest.writeString(confirmTip);
        dest.writeString(shareTitle);
        dest.writeString(content);
        dest.writeParcelable(thirdData, flags);
        dest.writeString(link);
        dest.writeParcelable(subFeed, flags);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(publishSendExtra);
        dest.writeString(additionInfo);
    }


    /**
     * Android looks up this static CREATOR field by name to unmarshal ShareData, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
