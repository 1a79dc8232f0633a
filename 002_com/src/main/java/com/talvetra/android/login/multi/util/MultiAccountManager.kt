/*
 * Singleton holding multi-account state: an in-memory enabled flag, an account count in
 * user-scoped key-value storage, an A/B check for the red point, and a routine that resets account
 * flags.
 */
package com.talvetra.android.login.multi.util

import android.text.TextUtils
import com.talvetra.android.router.momo.business.abtest.AbTestRouter
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountKit
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.newaccount.login.bean.AbConfigBean
import info.xudshen.android.appasm.AppAssembler

object MultiAccountManager {
    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField
    val instance = this

    /**
     * Not persisted, so it is true at every process start until setEnabled changes it.
     */
    private var enable = true
    private var countKey = "KEY_MULTI_ACCOUNT_COUNT"

    /**
     * 同步账号个数
     */
    fun saveAccountCount(count: Int) {
        KV.saveUserValue(countKey, count)
    }

    fun setEnabled(enabled: Boolean) {
        enable = enabled
    }

    fun isEnabled(): Boolean {
        return enable
    }

    fun isRedPointAbEnabled(): Boolean {
        val provider = AppAssembler.getService(AbTestRouter::class.java)
        // True only when the "redcount" config exists and its group equals the literal exactly; a
        // missing config gives false.
        val config = provider.getConfig("redcount", AbConfigBean::class.java) as AbConfigBean?
        return config != null && TextUtils.equals(config.group, "geyuhdlk_A")
    }

    fun getAccountCount(): Int {
        return KV.getUserInt(countKey, 0)
    }

    fun clearAccountSessions() {
        val accountManager: AccountManager = AccountKit.getAccountManager()
        val users = accountManager.getAccountList()

        for (user in users) {
            // Accounts with empty ids are skipped; every other account gets flag 0 and an empty
            // string.
            if (user.id.isNotEmpty()) {
                val accountManager = AccountKit.getAccountManager()
                accountManager.setAccountFlag(user.id, 0, "")
            }
        }
    }
}
