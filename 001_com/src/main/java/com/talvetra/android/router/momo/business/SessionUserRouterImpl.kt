/*
 * Parses user JSON on the TaskDispatchers dispatcher, stores the user in SessionService, then
 * calls back.
 */
package com.talvetra.android.router.momo.business

import com.google.gson.Gson
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.sessions.SessionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionUserRouterImpl : SessionUserRouter {

    suspend fun insertFailureIfExist(
        scope: CoroutineScope,
        userJson: String,
        userId: String,
        callback: () -> Unit
    ): Job = coroutineScope {
        // The job is launched in the caller's scope rather than as a child of coroutineScope, so
        // this returns once it starts. Insertion and the callback run in that scope's context.
        scope.launch {
            // 在后台解析用户数据
            val user = withContext(TaskDispatchers.getDispatcher()) {
                Gson().fromJson(userJson, User::class.java)
            }
            // A null parse result skips both insertion and the callback.
            if (user != null) {
                insertUserAndNotify(userId, user, callback)
            }
        }
    }

    private fun insertUserAndNotify(userId: String, user: User, callback: () -> Unit) {
        SessionService.insertUser(userId, user)

        callback()
    }
}
