/*
 * Holds the profile and login data of a user who signed in through a third-party account, filled
 * either from a server JSON response or from a Parcel. fillFromJson decides which fields to read,
 * and subclasses supply only the four parse methods that pick the id, name and avatar values out
 * of the JSON. writeToParcel and readFromParcel must keep the same nine-field order.
 * ThirdUserInfoCreator rebuilds an instance by asking the subclass for an empty object and then
 * calling readFromParcel on it.
 */
package com.talvetra.android.mvvm.thirdlogin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseThirdUserInfo implements Parcelable {
    protected String thirdUserId;
    protected String thirdAvatar;
    protected String thirdName;
    protected String sex;
    protected String largeAvatar;
    protected String cityCode;
    protected String momoid;
    protected String session;
    
    protected String registerToken;

    /**
     * Because sex starts as "M", that value is also the gender fallback that fillFromJson uses
     * when the JSON has no gender key.
     */
    public BaseThirdUserInfo() {
        this.sex = "M";
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them, with largeAvatar
     * before thirdName. Changing either order without the other shifts every later field.
     */
    protected void readFromParcel(Parcel parcel){
        thirdUserId = parcel.readString();
        thirdAvatar = parcel.readString();
        largeAvatar = parcel.readString();
        thirdName = parcel.readString();
        sex = parcel.readString();
        cityCode = parcel.readString();
        momoid = parcel.readString();
        session = parcel.readString();
        registerToken = parcel.readString();
    }

    public void fillFromJson(JSONObject jSONObject) {
        if (jSONObject == null) return;
        try {
            // Both keys must be present to take this branch; a response with only one of them is
            // handled as a new registration.
            if(jSONObject.has("momoid") && jSONObject.has("session")){
                // an existing account: only the login data and the third-party id are taken
                momoid = jSONObject.getString("momoid");
                session = jSONObject.getString("session");

                thirdUserId = parseUserId(jSONObject);

            }else {

                thirdName = parseName(jSONObject);
                // A missing gender key keeps the current sex. Any value other than exactly "F" or
                // "M", such as "f" or "", is then forced to "M".
                sex = jSONObject.optString("gender", sex);
                if (!TextUtils.equals("F", this.sex) && !TextUtils.equals("M", this.sex)) {
                    this.sex = "M";
                }

                thirdUserId = parseUserId(jSONObject);
                thirdAvatar = parseAvatar(jSONObject);
                largeAvatar = parseLargeAvatar(jSONObject);
                cityCode = jSONObject.optString("citycode");

                // A missing register_token yields an empty string, not null.
                registerToken = jSONObject.optString("register_token", "");
            }
        } catch (JSONException e) {
            // Errors are only logged; fields assigned before the failure keep their new values.
            Log4Android.getInstance().error(e);
        }
    }

    /**
     * True when momoid or session is null or empty.
     */
    public boolean isSessionMissing() {
        return TextUtils.isEmpty(momoid) || TextUtils.isEmpty(session);
    }

    public String getMomoid() {
        return momoid;
    }

    public String getSession() {
        return session;
    }

    public int describeContents() {
        return 0;
    }
    
    /**
     * Each parse method receives the same JSON object passed to fillFromJson and returns the value
     * for one field; subclasses map it to their own key names.
     */
    protected abstract String parseLargeAvatar(JSONObject jSONObject);

    protected abstract String parseName(JSONObject jSONObject);

    protected abstract String parseAvatar(JSONObject jSONObject);

    protected abstract String parseUserId(JSONObject jSONObject);

    //region Getter
    public String getThirdUserId() {
        return this.thirdUserId;
    }

    public String getThirdAvatar() {
        return this.thirdAvatar;
    }

    public String getLargeAvatar() {
        return this.largeAvatar;
    }

    public String getThirdName() {
        return this.thirdName;
    }

    public String getRegisterToken() {
        return this.registerToken;
    }
    //endregion

    public String toString() {
        // largeAvatar and registerToken are not included in this text.
        return "BaseThirdUserInfo{thirdUserId='" + this.thirdUserId + '\'' + ", thirdAvatar='" + this.thirdAvatar + '\'' + ", thirdName='" + this.thirdName + '\'' + ", sex='" + this.sex + '\'' + ", cityCode='" + this.cityCode + '\'' + ", momoid='" + this.momoid + '\'' + ", session='" + this.session + '\'' + '}';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.thirdUserId);
        parcel.writeString(this.thirdAvatar);
        parcel.writeString(this.largeAvatar);
        parcel.writeString(this.thirdName);
        parcel.writeString(this.sex);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.momoid);
        parcel.writeString(this.session);
        parcel.writeString(registerToken);
    }

    /**
     * createFromParcel delegates to readInfo, which gets a blank instance from newInstance and
     * fills it through readFromParcel. So a subclass only has to say which class to build.
     */
    public abstract static class ThirdUserInfoCreator<I extends BaseThirdUserInfo> implements Parcelable.Creator<I> {
        public I createFromParcel(Parcel parcel) {
            return readInfo(parcel);
        }

        public I readInfo(Parcel parcel) {

            I baseUserInfo = newInstance();

            baseUserInfo.readFromParcel(parcel);
            return baseUserInfo;
        }

        protected abstract I newInstance();
    }
}
