/*
 * Nothing is written to the parcel, and CREATOR builds a fresh empty instance, so a round trip
 * carries no state.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shared resource shown as a feed's tail.
 */
public class Resource implements Parcelable {
    public Resource() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Resource> CREATOR = new Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel in) {
            // Nothing is read, to match the empty write.
            return new Resource();
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };
}
