/*
 * Parcelable holder for a password check's token, message and integer status, where only status 1
 * counts as success.
 */
package com.talvetra.android.login.password.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PwdCheckResult implements Parcelable {

    public PwdCheckResult() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Changing one order without the
     * other misreads the parcel.
     */
    protected PwdCheckResult(Parcel in) {
        token = in.readString();
        message = in.readString();
        status = in.readInt();
    }

    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(message);
        dest.writeInt(status);
    }

    public static final Creator<PwdCheckResult> CREATOR = new Creator<PwdCheckResult>() {
        @Override
        public PwdCheckResult createFromParcel(Parcel in) {
            return new PwdCheckResult(in);
        }

        @Override
        public PwdCheckResult[] newArray(int size) {
            return new PwdCheckResult[size];
        }
    };

    public String token;
    public String message;
    public int status;

}
