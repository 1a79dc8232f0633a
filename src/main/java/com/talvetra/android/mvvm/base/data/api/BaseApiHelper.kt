package com.talvetra.android.mvvm.base.data.api

import com.talvetra.mmutil.DeviceUtils
import com.talvetra.mmutil.NetUtils
import com.talvetra.momo.util.DeviceInfoUtils
import com.talvetra.momo.util.device.DeviceIds
import com.talvetra.moarch.account.AccountKit
import org.json.JSONObject

/** What the login APIs share: the device fields every login request sends, and ending a login the server accepted. */
object BaseApiHelper {

    /** The device's imei (when it has one), the current wifi (on wifi) and its hardware. */
    fun getLoginParams(): Map<String, String> {
        val params = HashMap<String, String>()
        DeviceIds.getImei().takeIf { it.isNotEmpty() }?.let { params["imei"] = it }
        if (NetUtils.isWifi()) {
            params["current_wifi"] = DeviceUtils.getCurrentWifi()
        }
        params["hw"] = DeviceInfoUtils.getHardwareInfo()
        return params
    }

    /** Saves the account the server signed in and makes it current (LoginResultHandler.handleLogin). */
    fun resolveMultiLogin(momoid: String, session: String, areaCode: String?, phoneNumber: String?, loginType: Int,
                          addingMultiAccount: Boolean, previousUserId: String, user: JSONObject?,
                          isLiveAdChannel: Boolean, liveChannelGuideGoto: String?, momoidType: Int): Boolean =
        LoginResultHandler.handleLogin(momoid, session, areaCode ?: "", phoneNumber ?: "", loginType, addingMultiAccount,
            previousUserId, user, isLiveAdChannel, liveChannelGuideGoto, momoidType)
            .also { AccountKit.getAccountManager().saveLoginInfo(momoid, areaCode, phoneNumber, loginType, momoidType) }

    /** A third-party login: the account type and location are the larger program's home screen's. */
    fun handleLoginSuccess(momoid: String, session: String, accountType: Int, isGuest: Boolean, isAddingMultiAccount: Boolean,
                           previousUserId: String, profile: JSONObject?, hasLocation: Boolean, lat: Double, lng: Double,
                           acc: Float, correctLocType: Boolean, locater: Int, locTime: Long, isLiveAdChannel: Boolean,
                           liveChannelGuideGoto: String?, thirdLoginType: Int): Boolean =
        resolveMultiLogin(momoid, session, null, null, -1, isAddingMultiAccount, previousUserId, profile,
            isLiveAdChannel, liveChannelGuideGoto, thirdLoginType)
}
