package com.talvetra.android.mvvm.common.utils

import com.talvetra.android.mvvm.common.log.EventLogger
import com.talvetra.moarch.account.AccountKit

/** Account-list events. */
object Kind2 {
    /** The user asked to log the current account out. */
    fun onExitAccount() {
        EventLogger.instance.log("exit_account", AccountKit.getAccountManager().getCurrentUserId())
    }
}
