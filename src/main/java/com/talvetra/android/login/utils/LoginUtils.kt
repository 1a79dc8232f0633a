package com.talvetra.android.login.utils

import android.os.Looper
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountKit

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
    }
}
