package com.talvetra.android.mvvm.accountlogin.api

import com.talvetra.android.login.utils.LoginUtils
import com.talvetra.android.mvvm.accountlogin.api.response.AccountLoginResponse
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginParam
import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.momo.protocol.http.base.BaseApi
import org.json.JSONObject

class AccountLoginApi: BaseApi() {

    /**
     * Declared so Java callers must handle the HTTP and JSON failures raised below.
     */
    @Throws(Exception::class)
    fun postLogin(param: AccountLoginParam): AccountLoginResponse {
        val params = HashMap<String, String>()
        params["account"] = param.inputAccount
        params["password"] = LoginUtils.encodePassword(param.inputPassword)
        params["bindSource"] = "bind_source_new_login"

        // Optional fields are sent only when non-empty; an empty string omits the key.
        if (param.wxId.isNotEmpty()) {
            params["wxid"] = param.wxId
        }

        if (param.loginWithoutPwdToken.isNotEmpty()) {
            params["l_token"] = param.loginWithoutPwdToken
        }

        // Order matters: a later putAll wins on a key clash, so paramMap overrides the fixed
        // fields and common params override both.
        params.putAll(param.paramMap)
        params.putAll(BaseApiHelper.getCommonParams())

        val json = JSONObject(BaseApi.doPost("https://api.talvetra.com/api/v2/login", params, null, null, 3, false))
        // Throws JSONException when the reply has no "data" object.
        val data = json.getJSONObject("data")
        val response = AccountLoginResponse()
        response.parseData(data)

        // the two skipped arguments keep their default values
        response.isMultiLogin = BaseApiHelper.processLoginResult(
            response.momoId, response.session,
            loginType = -1,
            isAddingMultiAccount = param.isAddingMultiAccount,
            previousUserId = param.previousUserId,
            profile = response.profile,
            thirdpartyType = response.thirdpartyType,
            thirdpartyUid = response.thirdpartyUid,
            registerType = param.registerType
        )

        return response
    }
}
