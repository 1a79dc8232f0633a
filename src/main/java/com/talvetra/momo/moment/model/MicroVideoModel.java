/*
 * Carries a video file's path through a Parcel as one string, written and read back in the same
 * position.
 */
package com.talvetra.momo.moment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvetra.android.router.momo.util.UploadRouter;

/**
 * A recorded short video to publish (the file at videoPath).
 */
public class MicroVideoModel implements Parcelable, UploadRouter.UploadMarker {
    public String videoPath;

    public MicroVideoModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public static final Creator<MicroVideoModel> CREATOR = new Creator<MicroVideoModel>() {
        @Override
        public MicroVideoModel createFromParcel(Parcel in) {
            MicroVideoModel model = new MicroVideoModel();
            // A path written as null reads back as null, since writeString and readString both
            // carry null.
            model.videoPath = in.readString();
            return model;
        }

        @Override
        public MicroVideoModel[] newArray(int size) {
            return new MicroVideoModel[size];
        }
    };
}
