/*
 * A Parcelable with no fields. The Parcel constructor reads nothing, which matches writeToParcel
 * writing nothing; fields added later must be read there in the order they are written.
 */
package com.talvetra.momo.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A piece of music handed between the feed and the recording screens.
 */
public class MusicContentBridge implements Parcelable {
    public MusicContentBridge() {
    }

    /**
     * CREATOR uses this constructor, so reads added here must mirror the writes in writeToParcel.
     */
    protected MusicContentBridge(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special contents.
        return 0;
    }

    public static final Creator<MusicContentBridge> CREATOR = new Creator<MusicContentBridge>() {
        @Override
        public MusicContentBridge createFromParcel(Parcel in) {
            return new MusicContentBridge(in);
        }

        @Override
        public MusicContentBridge[] newArray(int size) {
            return new MusicContentBridge[size];
        }
    };
}
