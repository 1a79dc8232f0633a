/*
 * Sends an account-and-password login as a form POST. It then builds an AccountLoginResponse from
 * the reply's data object and asks BaseApiHelper.resolveMultiLogin whether this is a multi-account
 * login, storing that flag on the response. Callers get the filled response back, or an exception
 * from the request or from JSON parsing.
 */
package com.talvetra.android.mvvm.accountlogin.api

import com.talvetra.android.login.utils.LoginStringUtils
import com.talvetra.android.mvvm.accountlogin.api.response.AccountLoginResponse
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginParam
import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.momo.protocol.http.base.BaseHttpApi as BaseApi
import org.json.JSONObject

class AccountLoginApi: BaseApi() {

    @Throws(Exception::class)
    fun postLogin(param: AccountLoginParam): AccountLoginResponse {
        val params = HashMap<String, String>()
        params["account"] = param.inputAccount
        params["password"] = LoginStringUtils.md5(param.inputPassword)
        params["bindSource"] = "bind_source_new_login"

        // An empty wxId or token leaves its key out of the request rather than sending an empty
        // value.
        if (param.wxId.isNotEmpty()) {
            params["wxid"] = param.wxId
        }

        if (param.loginWithoutPwdToken.isNotEmpty()) {
            params["l_token"] = param.loginWithoutPwdToken
        }

        // Order matters for duplicate keys: paramMap can overwrite account, password, wxid or
        // l_token, and getLoginParams then overwrites anything paramMap set, since a HashMap keeps
        // only the last value per key.
        params.putAll(param.paramMap)
        params.putAll(BaseApiHelper.getLoginParams())

        val json = JSONObject(BaseApi.doPost("https://api.talvetra.com/api/v2/login", params, null, null, 3, false))
        val data = json.getJSONObject("data")
        val response = AccountLoginResponse()
        response.parseData(data)

        // no area code or phone number for an account login
        response.isMultiLogin = BaseApiHelper.resolveMultiLogin(
            response.momoId, response.session, null, null,
            loginType = -1,
            addingMultiAccount = param.isAddingMultiAccount,
            previousUserId = param.previousUserId,
            user = response.profile,
            isLiveAdChannel = response.isLiveAdChannel,
            liveChannelGuideGoto = response.liveChannelGuideGoto,
            momoidType = param.registerType
        )

        return response
    }
}
