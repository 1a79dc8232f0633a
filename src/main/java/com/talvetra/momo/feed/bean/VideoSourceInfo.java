/*
 * A Parcelable that carries no data: writeToParcel writes nothing and CREATOR reads nothing,
 * returning a fresh instance.
 */
package com.talvetra.momo.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a feed's video comes from.
 */
public class VideoSourceInfo implements Parcelable {
    public VideoSourceInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel must read fields in the same order writeToParcel writes them; both are
     * empty now, so they match.
     */
    public static final Creator<VideoSourceInfo> CREATOR = new Creator<VideoSourceInfo>() {
        @Override
        public VideoSourceInfo createFromParcel(Parcel in) {
            return new VideoSourceInfo();
        }

        @Override
        public VideoSourceInfo[] newArray(int size) {
            return new VideoSourceInfo[size];
        }
    };
}
