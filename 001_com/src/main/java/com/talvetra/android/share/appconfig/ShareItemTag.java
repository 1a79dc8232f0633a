/*
 * Gson model for a share item tag's colors, title, name and index, read from and written to JSON.
 */
package com.talvetra.android.share.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetra.momo.util.GsonUtils;

public class ShareItemTag {

    @SerializedName(value = "bgColor")
    @Expose
    public String bgColor;
    @Expose
    public int index;
    @Expose
    public String name;
    @SerializedName(value = "titleColor")
    @Expose
    public String titleColor;
    @Expose
    public String title;

    /**
     * Any parse exception yields an empty tag instead, but Gson can still return null for null
     * input, so callers check for null.
     */
    public static ShareItemTag fromJson2(String json) {
        try {
            return GsonUtils.getGson().fromJson(json, ShareItemTag.class);
        } catch (Exception e) {
            return new ShareItemTag();
        }
    }

    public String toJson2() {
        return GsonUtils.getGson().toJson(this);
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
