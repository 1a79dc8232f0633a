/*
 * Google user info parsed with the same keys as FBUserInfo: name, avatarimg, largeavatar and
 * userid, each as an empty string when missing. Its fields are written to a Parcel only by the
 * base class. The CREATOR companion builds GoogleUserInfo instances through newInstance, so
 * unparceling yields this concrete type.
 */
package com.talvetra.android.mvvm.thirdlogin.data.bean

import android.os.Parcel
import org.json.JSONObject

class GoogleUserInfo : BaseThirdUserInfo() {
    override fun parseName(json: JSONObject): String {
        return json.optString("name")
    }

    override fun parseAvatar(json: JSONObject): String {
        return json.optString("avatarimg")
    }

    override fun parseLargeAvatar(json: JSONObject): String {
        return json.optString("largeavatar")
    }

    /**
     * The id is kept as a string, so a numeric userid in the JSON is converted by optString.
     */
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
     * The companion is named CREATOR so Parcel can find it as a static field. The base creator
     * builds instances through newInstance.
     */
    companion object CREATOR : BaseThirdUserInfo.ThirdUserInfoCreator<GoogleUserInfo?>() {
        protected override fun newInstance(): GoogleUserInfo {
            return GoogleUserInfo()
        }

        override fun newArray(size: Int): Array<GoogleUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
