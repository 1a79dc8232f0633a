/*
 * A Parcelable with no fields: nothing is written, and CREATOR makes a fresh empty object. Only
 * the type survives a trip through a Parcel.
 */
package com.talvetra.momo.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The goto a publish page runs back to when it is done.
 */
public class GotoCallback implements Parcelable {
    public GotoCallback() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special contents.
        return 0;
    }

    public static final Creator<GotoCallback> CREATOR = new Creator<GotoCallback>() {
        @Override
        public GotoCallback createFromParcel(Parcel in) {
            return new GotoCallback();
        }

        @Override
        public GotoCallback[] newArray(int size) {
            return new GotoCallback[size];
        }
    };
}
