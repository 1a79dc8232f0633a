package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The feed a share is about.
 */
public class SubFeed implements Parcelable {
    public SubFeed() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubFeed> CREATOR = new Creator<SubFeed>() {
        @Override
        public SubFeed createFromParcel(Parcel in) {
            return new SubFeed();
        }

        @Override
        public SubFeed[] newArray(int size) {
            return new SubFeed[size];
        }
    };
}
