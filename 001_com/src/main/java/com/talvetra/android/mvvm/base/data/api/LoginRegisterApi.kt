/*
 * Talks to the account backend for two flows: asking whether a bind-phone card should be shown,
 * and finishing a multi-account login. login runs in three stages. First it registers the user and
 * session with the account manager, rolling back on failure. Then it posts a hashed session check
 * with the last known location. Finally it saves the session, logs out the previous or current
 * user, switches the current user and stores the profile. The first and last stages fail with
 * their own exception types, and the repository layer calls both methods directly.
 */
package com.talvetra.android.mvvm.base.data.api

import android.os.Bundle
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.mmutil.DigestUtil as HashUtils
import com.talvetra.android.login.utils.LoginUtils
import com.talvetra.android.mvvm.base.data.api.response.LoginResult
import com.talvetra.android.mvvm.base.data.api.response.RequestBindPhoneResponse
import com.talvetra.android.mvvm.base.domain.repository.MultiLoginParam
import com.talvetra.android.mvvm.base.domain.repository.RequestBindPhoneParam
import com.talvetra.android.mvvm.common.exception.AccountManagerLoginException
import com.talvetra.android.router.momo.JsonFetcher
import com.talvetra.framework.common.ArrayUtils
import com.talvetra.framework.location.LocationCache as LocationHelper
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.exception.HttpException40445
import com.talvetra.momo.protocol.http.base.BaseHttpApi as AbstractMultiChannelConnecter
import com.talvetra.momo.util.GsonUtils
import com.talvetra.android.mvvm.common.exception.ExceptionReporter
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject

class LoginRegisterApi : AbstractMultiChannelConnecter() {

    /**
     * Posts the current uid with the caller's bindSource and loginFrq, then maps the response's
     * data object onto RequestBindPhoneResponse with Gson. An empty uid is sent when no user is
     * current.
     */
    @Throws(Exception::class)
    fun sendBindPhoneCard(param: RequestBindPhoneParam): RequestBindPhoneResponse {
        val params = HashMap<String, String>()
        params["uid"] = AccountKit.getAccountManager().getCurrentUserId() ?: ""
        params["bindSource"] = param.bindSource
        params["loginfrq"] = param.loginFrq
        val json = JSONObject(doPost("https://api.service.example/api/safe/phone/sendNoBindPhoneCard", params))
        val data = json.optJSONObject("data")
        return GsonUtils.getGson().fromJson(data?.toString(), RequestBindPhoneResponse::class.java)
    }

    @Throws(Exception::class)
    fun login(param: MultiLoginParam): LoginResult {

        // If the account manager rejects the login, the error is logged, reported and toasted.
        // State is undone and AccountManagerLoginException is thrown, so nothing below runs.
        try {
            AccountKit.getAccountManager().login(param.userId, param.session, null)
        } catch (ignored: Exception) {
            MDLog.printErrStackTrace("log_module", ignored)
            ExceptionReporter.report(ignored)
            Toaster.show("初始化数据失败，建议清理应用数据后重试")
            // AccountManager 登陆失败, 清除传入的参数并回到原账号
            if (param.isAddingMultiAccount) {
                if (param.previousUserId.isNotEmpty()) {
                    LoginUtils.restoreAccount(param.userId, param.previousUserId)
                } else {
                    AccountKit.getAccountManager().rollbackLogin()
                }
            } else {
                AccountKit.getAccountManager().rollbackLogin()
            }
            throw AccountManagerLoginException("Account Manager multi login error")
        }

        val params = HashMap<String, String>()
        params["remoteid"] = param.userId
        // sessid is the digest of the first piece and last piece of the dash-split session plus
        // the user id; trailing empty pieces are dropped first. For session "a-b-c" and user "u1"
        // the digested text is "a-c-u1"; a session with no dash, "abc", gives "abc-abc-u1".
        params["sessid"] = HashUtils.digest(ArrayUtils.first(param.session.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) + "-" + ArrayUtils.last(param.session.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) + "-" + param.userId)
        val loc = LocationHelper.getLastLocation()
        if (loc != null) {
            params["lat"] = loc.getLatitude().toString()
            params["lng"] = loc.getLongitude().toString()
            params["acc"] = loc.getAccuracy().toString()
        } else {
            params["lat"] = "0"
            params["lng"] = "0"
            params["acc"] = "0"
        }
        // This request and its parsing sit outside both try blocks, so their exceptions propagate
        // unchanged.
        val json = JSONObject(doPost("https://api.service.example/v2/account/device/checksessid", params, null, null, 1))
        // data is required and getJSONObject throws if it is absent, while profile is optional; a
        // missing profile or momoid leaves momoId empty.
        val dataJson = json.getJSONObject("data")
        val profile = dataJson.optJSONObject("profile")
        val loginResult = LoginResult()
        loginResult.momoId = profile?.optString("momoid") ?: ""

        // Validity is checked for the incoming user id before its session is saved below.
        loginResult.isValid = AppAssembler.getService(AvatarFileService::class.java).isValidUser(param.userId)

        // Any exception in this block, other than a failed fetch or an interrupted sleep, is
        // reported and rethrown as HttpException40445.
        try {
            // The new user's session and account info are saved before the previous or current
            // user is logged out and before setCurrentUser.
            AccountKit.getAccountManager().saveSession(param.userId, param.session)
            AccountKit.getAccountManager().saveAccountInfo(param.userId, param.requestAccount)

            // Adding an account logs out only the previous user, with KEY_SWITCH_ACCOUNT set; a
            // plain login logs out whoever is current.
            if (param.isAddingMultiAccount) {
                val extra = Bundle()
                extra.putBoolean("KEY_SWITCH_ACCOUNT", true)
                AccountKit.getAccountManager().logout(param.previousUserId, extra, true)
            } else {
                AccountKit.getAccountManager().logoutCurrentUser()
            }
            // Only the add-account path waits 500 ms before switching the current user.
            if (param.isAddingMultiAccount) {
                try {
                    Thread.sleep(500)
                } catch (e: Exception) {
                }

            }

            AccountKit.getAccountManager().setCurrentUser(param.userId)

            // A failed fetch for the new user is only logged and does not abort the login.
            try {
                AppAssembler.getService(JsonFetcher::class.java).fetch(param.userId)
            } catch (ee: Exception) {
                MDLog.printErrStackTrace("momo", ee)
            }

            val service = AppAssembler.getService(AvatarFileService::class.java)
            // The live-ad flag is true only when is_live_ad_channel equals 1; the login flag is
            // then cleared and the result returned.
            service.saveLoginData(loginResult.momoId, param.session, profile, dataJson.optInt("is_live_ad_channel", 0) == 1, dataJson.optString("live_channel_guide_goto"), null)
            AppAssembler.getService(AvatarFileService::class.java).setLoginFlag(false)
            return loginResult
        } catch (e: Exception) {
            ExceptionReporter.report(Exception("登录失败", e))
            MDLog.printErrStackTrace("log_module", e)
            throw HttpException40445("初始化User失败")
        }

    }
}
