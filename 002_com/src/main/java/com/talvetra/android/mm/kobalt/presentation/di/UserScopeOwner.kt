/*
 * Lets an implementer reach a per-user scope. The id defaults to the current user's id, and each
 * access fetches or creates that user's cached scope.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import com.talvetra.android.mm.kobalt.presentation.coroutine.runInMain
import com.talvetra.android.mm.kobalt.presentation.lifecycle.UserLifecycleStore

interface UserScopeOwner {

    /**
     * The getter reads UserLifecycleStore.userId on each access, so the scope follows the current
     * user.
     */
    val userScopeId: String
        get() = UserLifecycleStore.userId

    // 在主线程中获取当前用户对应的作用域
    val userScopeContext: ViewModelScope
        get() = runInMain {
            ScopeRegistry.getUserScope(userScopeId)
        }
}
