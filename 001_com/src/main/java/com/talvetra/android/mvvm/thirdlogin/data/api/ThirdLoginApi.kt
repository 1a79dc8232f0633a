/*
 * Sends a third-party sign-in to the server and turns its reply into a ThirdLoginResponse. The
 * login type chooses the endpoint, the key the client code is sent under, and the user-info class
 * that will parse the reply. Optional access token, location and the shared login parameters are
 * then added, and the request is posted. The reply's "data" object fills both the user info and
 * the response flags. When the reply carries a session, the account and location are passed to
 * BaseApiHelper.handleLoginSuccess before the response is returned.
 */
package com.talvetra.android.mvvm.thirdlogin.data.api

import com.talvetra.android.mvvm.base.data.api.BaseApiHelper
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.thirdlogin.data.api.response.ThirdLoginResponse
import com.talvetra.android.mvvm.thirdlogin.data.bean.BaseThirdUserInfo
import com.talvetra.android.mvvm.thirdlogin.data.bean.FBUserInfo
import com.talvetra.android.mvvm.thirdlogin.data.bean.GoogleUserInfo
import com.talvetra.android.mvvm.thirdlogin.data.bean.QQUserInfo
import com.talvetra.android.mvvm.thirdlogin.data.bean.WXUserInfo
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginParam
import com.talvetra.momo.protocol.http.base.BaseHttpApi as AbstractMultiChannelConnecter
import org.json.JSONObject

class ThirdLoginApi : AbstractMultiChannelConnecter() {

    /**
     * Any type other than the four handled throws NoParamException before a request is made; a
     * reply that is not JSON or has no "data" object throws JSONException.
     */
    @Throws(Exception::class)
    fun login(param: ThirdLoginParam): ThirdLoginResponse {
        val url: String
        val params: MutableMap<String, String> = HashMap()
        val thirdUserInfo: BaseThirdUserInfo
        // login types: 8 = Google, 7 = Facebook, 1 = WeChat, 2 = QQ
        when (param.thirdLoginType) {
            8 -> {
                url = "https://api.app.example/v3/core/google/login/index"
                params["gtoken"] = param.thirdCode

                thirdUserInfo = GoogleUserInfo()
            }
            7 -> {
                url = "https://api.app.example/v3/core/facebook/login/index"
                params["fbtoken"] = param.thirdCode

                thirdUserInfo = FBUserInfo()
            }
            1 -> {
                url = "https://api.app.example/v2/core/weixin/login/index"
                params["code"] = param.thirdCode
                params["bindSource"] = "bind_source_wechat_login"

                thirdUserInfo = WXUserInfo()
            }
            // Unlike the other types, QQ sends thirdCode as "openid" and adds a fixed "type"
            // value.
            2 -> {
                url = "https://api.app.example/v2/core/qq/login/index"
                params["type"] = "qq"
                params["openid"] = param.thirdCode
                params["bindSource"] = "bind_source_qq_login"

                thirdUserInfo = QQUserInfo()
            }
            else -> throw NoParamException()
        }

        // A null or empty token adds no accessToken key at all.
        param.thirdAccessToken?.let {
            if (it.isNotEmpty()) {
                params["accessToken"] = it
            }
        }

        // Without a location no lat or lng keys are sent, even though lat and lng are still passed
        // to handleLoginSuccess below.
        if (param.hasLocation) {
            params["lat"] = param.lat.toString()
            params["lng"] = param.lng.toString()
        }
        // These are merged last, so any key they share with the ones above overwrites the per-type
        // value.
        params += BaseApiHelper.getLoginParams()

        val data = JSONObject(doPost(url, params, null, null, 3, false)).getJSONObject("data")
        // Filled before the response is built so that userInfo and the session check below see the
        // parsed values.
        thirdUserInfo.fillFromJson(data)

        val model = ThirdLoginResponse().apply {
            userInfo = thirdUserInfo

            profile = data.optJSONObject("profile")
            // Only the value 1 counts as true; a missing key or any other number gives false.
            isLiveAdChannel = data.optInt("is_live_ad_channel", 0) == 1
            liveChannelGuideGoto = data.optString("live_channel_guide_goto")
            isNew = data.optInt("is_new", 0) == 1
        }


        // A reply without a session still returns the model, but the login is not recorded.
        if (!thirdUserInfo.isSessionMissing) {
            BaseApiHelper.handleLoginSuccess(
                thirdUserInfo.momoid, thirdUserInfo.session,
                accountType = 2, isGuest = false, isAddingMultiAccount = param.isAddingMultiAccount,
                previousUserId = param.previousUserId, profile = model.profile,
                hasLocation = param.hasLocation, lat = param.lat, lng = param.lng, acc = param.acc,
                correctLocType = param.correctLocType,
                locater = param.locater, locTime = param.locTime,
                isLiveAdChannel = model.isLiveAdChannel, liveChannelGuideGoto = model.liveChannelGuideGoto,
                thirdLoginType = param.thirdLoginType
            )
        }
        return model
    }

}
