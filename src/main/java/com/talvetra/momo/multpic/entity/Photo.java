/*
 * Parcels an image's paths, size, rotation and two flags field by field, and rebuilds it through
 * the Parcel constructor.
 */
package com.talvetra.momo.multpic.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked or edited image: its path, the edited copy (tempPath), size, rotation and the long-image
 * thumbnail.
 */
public class Photo implements Parcelable {
    /**
     * Null paths are allowed, since writeString carries null and readString returns it.
     */
    public String path;
    public String tempPath;
    public String longThumbPath;
    public int width;
    public int height;
    public int rotate;
    public boolean isOriginal;
    public boolean isLong;

    public Photo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
     * field means changing both, or later fields read the wrong values.
     */
    protected Photo(Parcel in) {
        path = in.readString();
        tempPath = in.readString();
        longThumbPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        rotate = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false, and any nonzero int reads as true.
        isOriginal = in.readInt() != 0;
        isLong = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(tempPath);
        dest.writeString(longThumbPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotate);
        dest.writeInt(isOriginal ? 1 : 0);
        dest.writeInt(isLong ? 1 : 0);
    }

    @Override
    public int describeContents() {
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
