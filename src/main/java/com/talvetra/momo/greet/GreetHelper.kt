package com.talvetra.momo.greet

import com.talvetra.android.router.momo.a.UserInfo
import com.talvetra.framework.storage.kv.KV

/**
 * The greet (say hi) switches from the server's config, kept in KV; off until stored.
 */
object GreetHelper {
    const val KEY_GREET = "key_greet_enabled"
    const val KEY_GREET_DIALOG = "key_greet_dialog_enabled"
    const val KEY_GREET_NEED_PAY = "key_greet_need_pay"

    @JvmStatic
    fun isGreetEnabled(): Boolean = KV.getBoolean(KEY_GREET, false)

    /** A user can be greeted while greeting is on and the user shows greet (showGreet 1). */
    @JvmStatic
    fun canGreet(user: UserInfo?): Boolean = user != null && isGreetEnabled() && user.showGreet == 1

    @JvmStatic
    fun isGreetDialogEnabled(): Boolean = KV.getBoolean(KEY_GREET_DIALOG, false)

    /** Whether greeting now asks a non-VIP user to recharge first. */
    @JvmStatic
    fun isGreetNeedPay(): Boolean = KV.getBoolean(KEY_GREET_NEED_PAY, false)
}
