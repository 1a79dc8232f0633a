/*
 * Mutable holder of chat and video settings, exposed as public fields that callers read and assign
 * directly. Every field starts with a default, so an unconfigured instance is still usable.
 */
package com.talvetra.android.router.kliao.config;

public class SQChatConfig {

    /**
     * Strings default to empty, not null, unless a caller assigns null.
     */
    public String title = "";
    public String desc = "";
    public int maxBitrate = 0;
    public int minBitrate = 0;
    public int agoraFramerate = 0;
    /**
     * faceVersion starts at -1, unlike the other numeric settings, which start at 0 or a positive
     * default.
     */
    public int faceVersion = -1;
    public boolean enabled = false;
    public String faceId = "";
    public String faceClassId = "";
    public long faceStartTime = 0L;
    public long faceEndTime = 0L;
    public int topicTime = 0;
    public int faceBeautyDefaultLevel = 2;
    public int bigEyeThinFaceDefaultLevel = 2;
    /**
     * isLowDevice is an int flag defaulting to 0, not a boolean.
     */
    public int isLowDevice = 0;
    public int mode = 1;
    public String coverUrl = "";
    public String shareUrl = "";
    public String extra = "";
    public int quality = 0;
    /**
     * The default frame size is 352 wide by 640 high.
     */
    public int videoWidth = 352;
    public int videoHeight = 640;

    @Override
    public String toString() {
        // enabled, mode, coverUrl, shareUrl, extra, quality, videoWidth and videoHeight are not
        // included in this text.
        return "SQChatConfig{"
                + "title='" + title + '\''
                + ", desc='" + desc + '\''
                + ", maxBitrate=" + maxBitrate
                + ", minBitrate=" + minBitrate
                + ", agoraFramerate=" + agoraFramerate
                + ", faceVersion=" + faceVersion
                + ", faceId='" + faceId + '\''
                + ", faceClassId='" + faceClassId + '\''
                + ", faceStartTime=" + faceStartTime
                + ", faceEndTime=" + faceEndTime
                + ", topicTime=" + topicTime
                + ", faceBeautyDefaultLevel=" + faceBeautyDefaultLevel
                + ", bigEyeThinFaceDefaultLevel=" + bigEyeThinFaceDefaultLevel
                + ", isLowDevice=" + isLowDevice
                + '}';
    }
}
