/*
 * A Parcelable with no fields: writeToParcel writes nothing and CREATOR returns a new empty
 * instance. Passing one through an Intent therefore carries only its type, with no data.
 */
package com.talvetra.momo.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tail of a forwarded feed (what it forwards).
 */
public class ForwardTailResource implements Parcelable {
    public ForwardTailResource() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no special contents.
        return 0;
    }

    public static final Creator<ForwardTailResource> CREATOR = new Creator<ForwardTailResource>() {
        @Override
        public ForwardTailResource createFromParcel(Parcel in) {
            return new ForwardTailResource();
        }

        @Override
        public ForwardTailResource[] newArray(int size) {
            return new ForwardTailResource[size];
        }
    };
}
