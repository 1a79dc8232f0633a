/*
 * Maps a third-party login response onto the base fields, reading the userid, name, avatarimg and
 * largeavatar keys. The CREATOR rebuilds QQUserInfo objects from a Parcel through the shared base
 * creator.
 */
package com.talvetra.android.mvvm.thirdlogin.data.bean;

import android.os.Parcelable;

import org.json.JSONObject;

public class QQUserInfo extends BaseThirdUserInfo {

    /**
     * newInstance goes through create and newArray goes through newTypedArray; both helpers only
     * build the object or the typed array.
     */
    public static final Parcelable.Creator<QQUserInfo> CREATOR = new ThirdUserInfoCreator<QQUserInfo>() {
        public QQUserInfo[] newTypedArray(int i) {
            return new QQUserInfo[i];
        }

        protected QQUserInfo create() {
            return new QQUserInfo();
        }

        @Override
        protected QQUserInfo newInstance() {
            return create();
        }

        @Override
        public QQUserInfo[] newArray(int i) {
            return newTypedArray(i);
        }
    };

    protected String parseLargeAvatar(JSONObject jSONObject) {
        return jSONObject.optString("largeavatar");
    }

    protected String parseUserId(JSONObject jSONObject) {
        // The id is read from "userid"; a missing key gives an empty string.
        return jSONObject.optString("userid");
    }

    protected String parseName(JSONObject jSONObject) {
        return jSONObject.optString("name");
    }

    protected String parseAvatar(JSONObject jSONObject) {
        return jSONObject.optString("avatarimg");
    }
}
