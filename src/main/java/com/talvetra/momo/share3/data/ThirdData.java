package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share sends to a third-party app.
 */
public class ThirdData implements Parcelable {
    public ThirdData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdData> CREATOR = new Creator<ThirdData>() {
        @Override
        public ThirdData createFromParcel(Parcel in) {
            return new ThirdData();
        }

        @Override
        public ThirdData[] newArray(int size) {
            return new ThirdData[size];
        }
    };
}
