/*
 * Builds form parameters for two blocking POST calls, one that asks for a verification code and
 * one that logs in with it, and parses each JSON reply into a response object. requestVerifyCode
 * sends the area code, the number, a voice flag of "1" or "0" and the id from LoginMMUIDHelper,
 * then fills a VerifyCodeResponse from the whole reply. login sends the account, any non-empty SMS
 * and select fields and any extras, then reads the "data" object. Exceptions from doPost or
 * JSONObject are not caught here.
 */
package com.talvetra.android.mvvm.phonelogin.data.remote

import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.android.mvvm.luaview.utils.LoginMMUIDHelper
import com.talvetra.android.mvvm.phonelogin.data.remote.response.LoginResponse
import com.talvetra.android.mvvm.phonelogin.data.remote.response.VerifyCodeResponse
import com.talvetra.android.mvvm.phonelogin.domain.repository.GetVerificationCodeParam
import com.talvetra.android.mvvm.phonelogin.domain.repository.VerifyCodeLoginParam
import com.talvetra.momo.protocol.http.base.BaseHttpApi as BaseApi
import org.json.JSONObject

class PhoneLoginApi(): BaseApi() {

    fun requestVerifyCode(param: GetVerificationCodeParam): VerifyCodeResponse {
        val params = HashMap<String, String>().apply {
            put("countryCode", param.areaCode)
            put("phonenumber", param.phoneNumber)
            put("voiceSms", if (param.isVoice) "1" else "0")
            put("mmuid", LoginMMUIDHelper.getMmuid())
        }
        val uuid = doPost("https://api.service.example/api/safe/verifycode/send", params, null, null, 1)

        val resultJson = JSONObject(uuid)
        val verifyCodeResponse = VerifyCodeResponse()
        verifyCodeResponse.fillFromJson(resultJson)
        return verifyCodeResponse
    }

    fun login(param: VerifyCodeLoginParam): LoginResponse {
        val params = HashMap<String, String>().apply {
            put("account", param.completePhoneNumber)
            put("password", "")
            put("bindSource", "bind_source_login")
            // Empty optional fields are left out of the form rather than sent blank. For example,
            // a smsToken of "" means no "smstoken" key is sent.
            if (param.smsCode.isNotEmpty()) {
                put("smscode", param.smsCode)
            }
            if (param.smsToken.isNotEmpty()) {
                put("smstoken", param.smsToken)
            }
            if (param.selectMomoid.isNotEmpty()) {
                put("selectMomoid", param.selectMomoid)
            }
            if (param.selectToken.isNotEmpty()) {
                put("selectToken", param.selectToken)
            }
            param.extraParam?.let {
                if (it.isNotEmpty()) {
                    putAll(it)
                }
            }
            // This call comes last, so any key it shares with extraParam or with the fields above
            // takes BaseApiHelper's value.
            putAll(BaseApiHelper.getLoginParams())
        }

        val uuid = doPost("https://api.service.example/v2/core/login/index", params, null, null, 3, false)
        // getJSONObject throws a JSONException if the reply has no "data" object, so login never
        // returns a response that is only partly built.
        val data = JSONObject(uuid).getJSONObject("data")
        return LoginResponse().apply {
            parseData(data)
            // This runs after parseData(data), so the response fields it passes are the ones that
            // call set on this object.
            isMultiLogin = BaseApiHelper.resolveMultiLogin(
                momoid = momoId, session = session,
                areaCode = param.areaCode,
                phoneNumber = param.phoneNumber,
                loginType = 1,
                addingMultiAccount = param.isAddingMultiAccount,
                previousUserId = param.previousUserId,
                user = profile,
                isLiveAdChannel = isLiveAdChannel,
                liveChannelGuideGoto = liveChannelGuideGoto,
                momoidType = 4,
            )
        }
    }

}
