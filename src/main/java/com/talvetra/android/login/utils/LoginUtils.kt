package com.talvetra.android.login.utils

import android.os.Looper
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.util.GsonUtils
import org.json.JSONObject

/** The login screens' shared steps. */
class LoginUtils {
    companion object {
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /** A login flow starts: the login/register log starts timing it. */
        fun login(bean: LoginRegisterTransmitBean) {
            LoginRegisterLog.initState()
        }

        /** Undoes a login that the account store refused and makes the previous account current again. */
        fun restoreAccount(userId: String, previousUserId: String) {
            AccountKit.getAccountManager().rollbackLogin()
            AccountKit.getAccountManager().setCurrentUser(previousUserId)
        }

        /** Keeps the error an added account's login met, by that account. */
        fun recordLoginError(loginKey: String, userId: String) {
            KV.saveValue("login_error_$userId", loginKey)
        }
    
        /** The register type as the Lua register page names it. */
        @JvmStatic
        fun getRegisterTypeName(registerType: Int): String = when (registerType) {
            1 -> "weixin"
            2 -> "qq"
            4 -> "phone"
            5 -> "quick"
            7 -> "fb"
            8 -> "google"
            else -> "other"
        }

        /** Keeps what was typed on the register page (sex, nickname, birthday) for the account, in KV. */
        @JvmStatic
        fun saveRegisterCacheInput(email: String?, bean: LoginRegisterTransmitBean) {
            KV.saveValue("register_cache_input_$email", JSONObject().put("sex", bean.registerSex)
                .put("nickName", bean.registerName).put("birthday", bean.registerBirthday).toString())
        }

        @JvmStatic
        fun getRegisterCacheInput(email: String?): Map<String, String> {
            val json = JSONObject(KV.getString("register_cache_input_$email", null) ?: "{}")
            return json.keys().asSequence().associateWith { json.optString(it) }
        }

        /** The flow's data, kept for a page opened later in it. */
        fun saveLoginRegisterTransmit(bean: LoginRegisterTransmitBean) =
            KV.saveValue("login_register_transmit", GsonUtils.getGson().toJson(bean))
    }
}
