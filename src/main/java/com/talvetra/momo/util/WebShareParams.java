/*
 * Carries share content and request fields between components as a Parcelable. The 24 string
 * fields travel as one string array, then shareMode and miniProgramType as ints; texts() builds
 * that array and the Parcel constructor reads it back by position.
 */
package com.talvetra.momo.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * What a web page or feed shares: the content the share API answers (title, content, url,
 * pic_path, the WeChat mini program) and what the request names (sync and source fields).
 */
public class WebShareParams implements Parcelable {
    public String title;
    public String content;
    public String url;
    public String picUrl;
    public String picPath;
    /** "image" shares url as a picture. */
    public String contentType;
    public String source;
    public String resource;
    public String webSource;
    public String pageUrl;
    public String fromType;
    public String channelId;
    public String feedId;
    public String feedTopicId;
    public String token;
    public String sid;
    public String parentSid;
    public String shareTo;
    public int shareMode;
    public String pid;
    public String forwardProgress;
    public String shareResourceType;
    public String miniProgramOriginalId;
    public String miniProgramPath;
    public int miniProgramType;
    public String miniProgramThumb;

    public WebShareParams() {
    }

    /** The share API names a WeChat mini program to open instead of the page. */
    public boolean isMiniProgram() {
        // A null or empty original id means no mini program, whatever miniProgramPath holds.
        return !TextUtils.isEmpty(miniProgramOriginalId);
    }

    /**
     * This order is the parcel layout: the Parcel constructor reads the same positions, so adding,
     * removing or moving a field here without the same change there shifts every later field.
     */
    private String[] texts() {
        return new String[]{title, content, url, picUrl, picPath, contentType, source, resource, webSource, pageUrl,
                fromType, channelId, feedId, feedTopicId, token, sid, parentSid, shareTo, pid, forwardProgress,
                shareResourceType, miniProgramOriginalId, miniProgramPath, miniProgramThumb};
    }

    protected WebShareParams(Parcel in) {
        String[] t = in.createStringArray();
        int i = 0;
        // Index i walks the array in texts() order: t[0] is title, t[5] contentType, and the last
        // read, t[23], is miniProgramThumb.
        title = t[i++]; content = t[i++]; url = t[i++]; picUrl = t[i++]; picPath = t[i++]; contentType = t[i++];
        source = t[i++]; resource = t[i++]; webSource = t[i++]; pageUrl = t[i++]; fromType = t[i++];
        channelId = t[i++]; feedId = t[i++]; feedTopicId = t[i++]; token = t[i++]; sid = t[i++];
        parentSid = t[i++]; shareTo = t[i++]; pid = t[i++]; forwardProgress = t[i++];
        shareResourceType = t[i++]; miniProgramOriginalId = t[i++]; miniProgramPath = t[i++]; miniProgramThumb = t[i];
        // The two ints follow the array, read in the order writeToParcel wrote them.
        shareMode = in.readInt();
        miniProgramType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(texts());
        dest.writeInt(shareMode);
        dest.writeInt(miniProgramType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to size arrays
     * of them.
     */
    public static final Creator<WebShareParams> CREATOR = new Creator<WebShareParams>() {
        @Override
        public WebShareParams createFromParcel(Parcel in) {
            return new WebShareParams(in);
        }

        @Override
        public WebShareParams[] newArray(int size) {
            return new WebShareParams[size];
        }
    };
}
