package com.talvetra.momo.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page asks to share.
 */
public class WebShareParams implements Parcelable {
    public WebShareParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebShareParams> CREATOR = new Creator<WebShareParams>() {
        @Override
        public WebShareParams createFromParcel(Parcel in) {
            return new WebShareParams();
        }

        @Override
        public WebShareParams[] newArray(int size) {
            return new WebShareParams[size];
        }
    };
}
