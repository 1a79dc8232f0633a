/*
 * Answers greeting questions by delegating to GreetHelper. The per-user check first looks the user
 * up by id in UserService. It then passes that result, which may be null, to GreetHelper.canGreet.
 */
package com.talvetra.android.router.momo.business.greet

import com.talvetra.android.router.momo.a.UserInfo
import com.talvetra.momo.greet.GreetHelper
import com.talvetra.momo.service.user.UserService

class GreetCheckerImpl : GreetChecker {


    override fun isGreetEnabled(): Boolean = GreetHelper.isGreetEnabled()

    override fun isGreetable(momoId: String): Boolean {
        val user: UserInfo? = UserService.getInstance().get(momoId) as UserInfo?
        return GreetHelper.canGreet(user)
    }
}
