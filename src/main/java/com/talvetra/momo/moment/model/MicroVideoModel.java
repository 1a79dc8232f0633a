package com.talvetra.momo.moment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recorded short video to publish.
 */
public class MicroVideoModel implements Parcelable {
    public MicroVideoModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MicroVideoModel> CREATOR = new Creator<MicroVideoModel>() {
        @Override
        public MicroVideoModel createFromParcel(Parcel in) {
            return new MicroVideoModel();
        }

        @Override
        public MicroVideoModel[] newArray(int size) {
            return new MicroVideoModel[size];
        }
    };
}
