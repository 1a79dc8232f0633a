/*
 * Maps a third-party login response onto the base fields, reading the wxid, name, avatarimg and
 * largeavatar keys. The CREATOR rebuilds WXUserInfo objects from a Parcel through the shared base
 * creator.
 */
package com.talvetra.android.mvvm.thirdlogin.data.bean;

import android.os.Parcelable;

import org.json.JSONObject;

public class WXUserInfo extends BaseThirdUserInfo {

    /**
     * newInstance goes through create and newArray goes through newTypedArray; both helpers only
     * build the object or the typed array.
     */
    public static final Parcelable.Creator<WXUserInfo> CREATOR = new ThirdUserInfoCreator<WXUserInfo>() {
        public WXUserInfo[] newTypedArray(int i) {
            return new WXUserInfo[i];
        }

        protected WXUserInfo create() {
            return new WXUserInfo();
        }

        @Override
        protected WXUserInfo newInstance() {
            return create();
        }

        @Override
        public WXUserInfo[] newArray(int i) {
            return newTypedArray(i);
        }
    };

    protected String parseLargeAvatar(JSONObject jSONObject) {
        return jSONObject.optString("largeavatar");
    }

    protected String parseUserId(JSONObject jSONObject) {
        // The id is read from "wxid"; a missing key gives an empty string.
        return jSONObject.optString("wxid");
    }

    protected String parseName(JSONObject jSONObject) {
        return jSONObject.optString("name");
    }

    protected String parseAvatar(JSONObject jSONObject) {
        return jSONObject.optString("avatarimg");
    }
}
