/*
 * Singleton HTTP client for the key-chain login flow, built on BaseApi's doPost. Each login call
 * fills a form map from its param object, merges in BaseApiHelper.getLoginParams(), posts it, and
 * parses the reply as JSON into a response model. A/B-test logging goes through a use case
 * instead: submitAbTest hands the params over, and the use case later reaches uploadAbTestLog
 * through AbTestUploadCallable.
 */
package com.talvetra.android.mvvm.oppokeychain.api

import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.android.mvvm.oppokeychain.api.model.AutoLoginResponse
import com.talvetra.android.mvvm.oppokeychain.api.model.LoginResponse
import com.talvetra.momo.protocol.http.base.BaseHttpApi as BaseApi
import org.json.JSONObject
import java.util.HashMap

/**
 * 账号体系api
 */
object AccountApi : BaseApi() {
    @Throws(Exception::class)
    fun fetchAutoLogin(
        param: FetchUserBaseInfoParam
    ): AutoLoginResponse {
        val params = HashMap<String, String>()
        params["momoid"] = param.momoid
        params["autoLoginUid"] = param.uid
        params["type"] = param.type
        params["sign"] = param.sign
        // Merged last, so any key that getLoginParams also supplies replaces the value set above.
        params.putAll(BaseApiHelper.getLoginParams())
        val jo = JSONObject(
            doPost(
                "https://api.social-app.example/v3/core/account/login/androidAutoLogin",
                params,
                null,
                null,
                3
            )
        )
        // Returned even when the reply carries an error code, so callers must check isValid()
        // before reading fields.
        return AutoLoginResponse().apply { parseJson(jo) }
    }

    /**
     * Throws if the post fails or the body is not a JSON object; server-side errors come back in
     * LoginResponse.errorCode instead.
     */
    @Throws(Exception::class)
    fun loginWithKeyChain(param: LoginViaKeyChainParam): LoginResponse {
        val params = HashMap<String, String>()
        params["android_autotoken"] = param.android_autotoken
        params["account"] = param.accountId
        params.putAll(BaseApiHelper.getLoginParams())
        val jo = JSONObject(
            doPost(
                "https://api.social-app.example/api/v2/login",
                params,
                null,
                null,
                3,
                false
            )
        )
        return LoginResponse().apply {
            parseJson(jo)
        }
    }

    /**
     * Created once with the object, so every submitAbTest call reuses the same use case.
     */
    private val abTestUploadUseCase = AbTestUploadUseCase()
    fun submitAbTest(params: Map<String, String>) {
        abTestUploadUseCase.execute(AbTestUploadSubscriber(), params)
    }

    /**
     * Reached through AbTestUploadCallable; the response body is discarded.
     */
    fun uploadAbTestLog(params: Map<String, String>?) {
        doPost("https://api.social-app.example/v1/log/common/abtestupload", params, null, null)
    }
}
