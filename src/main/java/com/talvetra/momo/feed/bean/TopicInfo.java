/*
 * A Parcelable with no fields: writeToParcel writes nothing and CREATOR builds an empty object.
 * Parcelling keeps only the type.
 */
package com.talvetra.momo.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The topic a feed is published under.
 */
public class TopicInfo implements Parcelable {
    public TopicInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special contents.
        return 0;
    }

    public static final Creator<TopicInfo> CREATOR = new Creator<TopicInfo>() {
        @Override
        public TopicInfo createFromParcel(Parcel in) {
            return new TopicInfo();
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };
}
