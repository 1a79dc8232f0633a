/*
 * A photo is known by its URL and parcels as that one string. writeToParcel writes url, and the
 * Parcel constructor reads it back.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String url;

    public Photo() {
    }

    protected Photo(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
