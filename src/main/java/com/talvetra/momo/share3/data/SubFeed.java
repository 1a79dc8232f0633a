/*
 * Gson fills it through the SerializedName keys, and it passes between components as a Parcelable.
 * The parcel holds the style int and then the photo list, written and read in that order, and each
 * Photo goes through its own CREATOR.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The feed a share shows inside the app (from the share info): its style and its photos. */
public class SubFeed implements Parcelable {
    @SerializedName("sub_style")
    public int subStyle;
    @SerializedName("photos")
    public List<Photo> photoList;

    public SubFeed() {
    }

    protected SubFeed(Parcel in) {
        subStyle = in.readInt();
        // createTypedArrayList returns null for a list that was written as null, so a null
        // photoList stays null after the round trip.
        photoList = in.createTypedArrayList(Photo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subStyle);
        dest.writeTypedList(photoList == null ? null : new ArrayList<>(photoList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubFeed> CREATOR = new Creator<SubFeed>() {
        @Override
        public SubFeed createFromParcel(Parcel in) {
            return new SubFeed(in);
        }

        @Override
        public SubFeed[] newArray(int size) {
            return new SubFeed[size];
        }
    };
}
