/*
 * A Parcelable with no fields: nothing is written, and CREATOR makes a new empty instance. After
 * parcelling, a receiver gets only the type.
 */
package com.talvetra.momo.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The site (place) a feed is published at.
 */
public class SiteInfo implements Parcelable {
    public SiteInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special contents.
        return 0;
    }

    public static final Creator<SiteInfo> CREATOR = new Creator<SiteInfo>() {
        @Override
        public SiteInfo createFromParcel(Parcel in) {
            return new SiteInfo();
        }

        @Override
        public SiteInfo[] newArray(int size) {
            return new SiteInfo[size];
        }
    };
}
