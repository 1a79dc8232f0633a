/*
 * Gson fills it from the share info through the SerializedName keys. It parcels as two strings in
 * field order, and appendParams copies the fields into request parameters under the same key
 * names.
 */
package com.talvetra.momo.share3.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** What an outside app's share carries back to the server (from the share info). */
public class ThirdData implements Parcelable {
    @SerializedName("third_type")
    public String thirdType;
    @SerializedName("third_id")
    public String thirdId;

    public ThirdData() {
    }

    protected ThirdData(Parcel in) {
        thirdType = in.readString();
        thirdId = in.readString();
    }

    /** Adds the fields it holds to a request. */
    public void appendParams(Map<String, String> params) {
        // Null and empty fields are left out, so a request never gets a blank value. For example,
        // thirdType "a" with a null thirdId adds only third_type.
        if (!TextUtils.isEmpty(thirdType)) {
            // put overwrites any entry the caller already placed under this key.
            params.put("third_type", thirdType);
        }
        if (!TextUtils.isEmpty(thirdId)) {
            params.put("third_id", thirdId);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor.
        dest.writeString(thirdType);
        dest.writeString(thirdId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdData> CREATOR = new Creator<ThirdData>() {
        @Override
        public ThirdData createFromParcel(Parcel in) {
            return new ThirdData(in);
        }

        @Override
        public ThirdData[] newArray(int size) {
            return new ThirdData[size];
        }
    };
}
