/*
 * Builds form maps for two quick-login POST calls and turns their JSON replies into response
 * objects. verifySdkToken sends the SDK token and access code, and returns the parsed verify
 * reply. login sends a ctoken (the same key the verify reply uses for its token), an SMS token or
 * a selection token, and returns parsed login data. Network and JSON errors escape as exceptions.
 */
package com.talvetra.android.mvvm.quicklogin.data.api

import com.cosmos.authlib.AuthManager
import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.android.mvvm.quicklogin.data.api.response.LoginResponse
import com.talvetra.android.mvvm.quicklogin.data.api.response.VerifySdkTokenResponse
import com.talvetra.android.mvvm.quicklogin.domain.repository.QuickLoginParam
import com.talvetra.android.mvvm.quicklogin.domain.repository.VerifySdkTokenParam
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.protocol.http.base.BaseHttpApi as HttpApi
import com.talvetra.momo.util.GsonUtils
import org.json.JSONObject

class QuickLoginApi: HttpApi() {

    @Throws(Exception::class)
    fun verifySdkToken(param: VerifySdkTokenParam): VerifySdkTokenResponse {
        val requestMap = hashMapOf<String, String>()
        requestMap["token"] = param.sdkToken
        requestMap["access_code"] = param.accessCode
        requestMap["source"] = param.sdkSource
        requestMap["appid"] = param.appId
        // The maps are merged in order, so a key in requestParams replaces the fixed fields above,
        // and the AuthManager body map in turn replaces both.
        param.requestParams?.let {
            requestMap.putAll(it)
        }
        AuthManager.getInstance().requestBodyMap?.let {
            requestMap.putAll(it)
        }

        // 1 when no account is logged in, else 0, passed as the fifth doPost argument.
        val isSimulator = if (!AccountKit.getAccountManager().isLoggedIn()) 1 else 0

        val result = doPost("https://api.service.example/v2/core/onekey/getphone", requestMap, null, null, isSimulator)
        // The reply must parse as a JSON object, or JSONObject throws before Gson runs.
        return GsonUtils.getGson().fromJson(JSONObject(result).toString(), VerifySdkTokenResponse::class.java)
    }

    @Throws(Exception::class)
    fun login(param: QuickLoginParam): LoginResponse {
        val requestMap = HashMap<String, String>()
        //账号和密码字段传空值
        requestMap["account"] = ""
        requestMap["password"] = ""
        requestMap["bindSource"] = "bind_source_login"
        requestMap["is_cmcc"] = "1"
        if (param.smsToken.isNotEmpty()){
            requestMap["smstoken"] = param.smsToken
        }
        if (param.quickLoginToken.isNotEmpty()){
            requestMap["ctoken"] = param.quickLoginToken
        }
        if (param.selectMomoid.isNotEmpty()){
            requestMap["selectMomoid"] = param.selectMomoid
        }
        if (param.selectToken.isNotEmpty()){
            requestMap["selectToken"] = param.selectToken
            // A selection token drops the is_cmcc flag, so an SMS-only login keeps is_cmcc=1 but
            // choosing an account does not.
            requestMap.remove("is_cmcc")
        }
        // These are added last, so the shared login params override any same-named key set above.
        requestMap.putAll(BaseApiHelper.getLoginParams())
        val result = doPost("https://api.service.example/v2/core/login/index", requestMap, null, null, 3, false)
        // This throws if the reply has no data object.
        val loginData = JSONObject(result).getJSONObject("data")
        val res = LoginResponse()
        res.parseData(loginData)
        res.isMultiLogin = BaseApiHelper.resolveMultiLogin(res.momoId, res.session, null, null, -1,
            param.isAddingMultiAccount, param.previousUserId,  res.profile, res.isLiveAdChannel, res.liveChannelGuideGoto, 5)
        return res
    }

}
