/*
 * Facebook user info that reads the name, avatar, large avatar and user id from fixed keys of the
 * login data. optString returns an empty string when a key is absent. Writing to a Parcel is left
 * entirely to the base class. The CREATOR companion gives the base creator a fresh FBUserInfo to
 * fill.
 */
package com.talvetra.android.mvvm.thirdlogin.data.bean

import android.os.Parcel
import org.json.JSONObject

class FBUserInfo : BaseThirdUserInfo() {
    override fun parseName(json: JSONObject): String {
        return json.optString("name")
    }

    override fun parseAvatar(json: JSONObject): String {
        return json.optString("avatarimg")
    }

    override fun parseLargeAvatar(json: JSONObject): String {
        return json.optString("largeavatar")
    }

    override fun parseUserId(jsonObject: JSONObject): String {
        return jsonObject.optString("userid")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * The companion is named CREATOR so Parcel can find it as a static field. newInstance gives
     * the base creator the concrete type.
     */
    companion object CREATOR : BaseThirdUserInfo.ThirdUserInfoCreator<FBUserInfo?>() {
        protected override fun newInstance(): FBUserInfo {
            return FBUserInfo()
        }

        /**
         * Arrays start as nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<FBUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
