/*
 * Wraps the register endpoints as blocking calls on BaseHttpApi's doPost. checkRegisterInfo only
 * posts the inputs. The two register calls build a form from the profile fields, location when
 * known and BaseApiHelper's device fields. They post it, parse the reply's data object into the
 * response and sign the new account in through BaseApiHelper.resolveMultiLogin before returning
 * it.
 */
package com.talvetra.android.mvvm.register.data.api

import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.android.mvvm.base.data.api.response.BaseAccountResponse
import com.talvetra.android.mvvm.register.data.api.response.CheckRegisterResponse
import com.talvetra.android.mvvm.register.data.api.response.PhoneRegisterResponse
import com.talvetra.android.mvvm.register.data.api.response.ThirdRegisterResponse
import com.talvetra.android.mvvm.register.domain.param.CheckRegisterInfoParam
import com.talvetra.android.mvvm.register.domain.param.PhoneRegisterParam
import com.talvetra.android.mvvm.register.domain.param.ThirdRegisterParam
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject

/** The register calls: check the register inputs, then register by phone or by a third-party account. */
class RegisterApi : BaseHttpApi() {

    /** The server refuses inputs it does not take (an error reply). */
    fun checkRegisterInfo(param: CheckRegisterInfoParam): CheckRegisterResponse {
        // The reply text is never read here.
        doPost("https://api.talvetra.com/v2/core/register/checkinfo",
            mapOf("name" to param.registerName, "birthday" to param.registerBirthday, "sex" to param.registerSex))
        // success is set to true whenever doPost returns.
        return CheckRegisterResponse().apply { success = true }
    }

    /** Registers the verified phone; the new account is signed in. */
    fun registerByPhone(param: PhoneRegisterParam): PhoneRegisterResponse {
        // Map + keeps the right side on a key clash, so these phone fields would replace a profile
        // field of the same name.
        val params = profileParams(param.registerName, param.registerBirthday, param.registerSex, param.hasLocation, param.lat,
            param.lng, param.acc, param.locater, param.locTime) + mapOf("countrycode" to param.registerAreaCode,
            "phonenumber" to param.registerPhone, "token" to param.registerToken, "avatar" to param.localGuid,
            "register_type" to param.registerType.toString())
        // The area code and phone go on to the sign-in so the account manager saves them with the
        // login.
        return signIn(PhoneRegisterResponse(), doPost("https://api.talvetra.com/v2/core/register/phone", params),
            param.registerAreaCode, param.registerPhone, param.isAddingMultiAccount, param.previousUserId, param.registerType)
    }

    /** Registers the third-party account (with the phone and code when the page asked for them); it is signed in. */
    fun registerByThird(param: ThirdRegisterParam): ThirdRegisterResponse {
        // param.paramMap is added last, so any of its keys replaces the same key set before,
        // including name or token.
        val params = profileParams(param.registerName, param.registerBirthday, param.registerSex, param.hasLocation, param.lat,
            param.lng, param.acc, param.locater, param.locTime) + mapOf("type" to param.thirdRegisterType.toString(),
            "thirdid" to param.thirdUserId, "avatar_url" to param.thirdAvatar, "countrycode" to param.countryCode,
            "phonenumber" to param.phoneNumber, "smscode" to param.smsCode, "token" to param.registerToken) + param.paramMap
        // No area code or phone is passed here. resolveMultiLogin sends empty strings to
        // LoginResultHandler and nulls to saveLoginInfo.
        return signIn(ThirdRegisterResponse(), doPost("https://api.talvetra.com/v2/core/register/third", params),
            null, null, param.isAddingMultiAccount, param.previousUserId, param.thirdRegisterType)
    }

    /**
     * Builds the fields both register calls share. The location fields are sent together, all five
     * or none.
     */
    private fun profileParams(name: String, birthday: String, sex: String, hasLocation: Boolean, lat: Double, lng: Double,
                              acc: Float, locater: Int, locTime: Long): Map<String, String> {
        val params = mutableMapOf("name" to name, "birthday" to birthday, "sex" to sex)
        if (hasLocation) {
            // Numbers go through Kotlin's toString, e.g. lat 31.2 becomes "31.2" and acc 5f
            // becomes "5.0".
            params += mapOf("lat" to lat.toString(), "lng" to lng.toString(), "acc" to acc.toString(),
                "locater" to locater.toString(), "loctime" to locTime.toString())
        }
        // Device fields come last, so hw, imei or current_wifi replace any same-named profile key.
        // imei and current_wifi may be absent.
        return params + BaseApiHelper.getLoginParams()
    }

    private fun <T : BaseAccountResponse> signIn(response: T, reply: String, areaCode: String?, phoneNumber: String?,
                                                 addingMultiAccount: Boolean, previousUserId: String, registerType: Int): T {
        // Throws JSONException when the reply is not JSON or has no data object, before any
        // sign-in happens.
        response.parseData(JSONObject(reply).getJSONObject("data"))
        // registerType fills both the loginType and momoidType arguments. A different current
        // account is logged out, this one is saved and login success is broadcast. The Boolean
        // result is dropped.
        BaseApiHelper.resolveMultiLogin(response.momoId, response.session, areaCode, phoneNumber, registerType,
            addingMultiAccount, previousUserId, response.profile, response.isLiveAdChannel, response.liveChannelGuideGoto, registerType)
        // The same object passed in is returned, now filled by parseData.
        return response
    }
}
