package com.talvetra.android.mvvm

import com.talvetra.android.mm.kobalt.presentation.coroutine.runInMain
import com.talvetra.android.mm.kobalt.presentation.di.ActivityScope
import com.talvetra.android.mm.kobalt.presentation.di.BusinessComponent
import com.talvetra.android.mm.kobalt.presentation.di.ScopeRegistry
import com.talvetra.android.mm.kobalt.presentation.di.UserScopeOwner

/**
 * 以 [ScopedHost] 类型获取作用域的接口。
 */
interface ScopedHost : BusinessComponent {

    /**
     * 按作用域名、本接口类型及可选的父作用域名获取作用域
     */
    override val scopeContext: ActivityScope get() = runInMain {
        // The key type is always ScopedHost, not the implementing class. The user id is null
        // unless the holder is a UserScopeOwner.
        ScopeRegistry.getBusinessScope(businessScopeId, ScopedHost::class, (this as? UserScopeOwner)?.userScopeId)
    }
}
