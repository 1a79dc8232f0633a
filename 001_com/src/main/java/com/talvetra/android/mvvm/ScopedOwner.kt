package com.talvetra.android.mvvm

import com.talvetra.android.mm.kobalt.presentation.coroutine.obtain
import com.talvetra.android.mm.kobalt.presentation.di.KobaltScope
import com.talvetra.android.mm.kobalt.presentation.di.KobaltScopeHolder
import com.talvetra.android.mm.kobalt.presentation.di.ParentScopeAware
import com.talvetra.android.mm.kobalt.presentation.di.ScopeFactory

/**
 * 以 [ScopedOwner] 类型获取作用域的接口。
 */
interface ScopedOwner : KobaltScopeHolder {

    /**
     * 按作用域名、本接口类型及可选的父作用域名获取作用域
     */
    fun create(): KobaltScope = obtain {
        // The key type is always ScopedOwner, not the implementing class. The parent name is null
        // unless the holder is ParentScopeAware.
        ScopeFactory.getOrCreate(scopeName(), ScopedOwner::class, (this as? ParentScopeAware)?.parentScopeName())
    }
}
