/*
 * A Runnable that asks UserService to persist the given user's location timestamp.
 * UserRouterImpl.updateLocation queues it on TaskExecutor.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.user.UserService

internal class LocationUpdateTask(private val user: User) : Runnable {

    override fun run() {
        UserService.getInstance().updateLocationTimestamp(user)
    }

}
