/*
 * Gives any LifecycleOwner its page scope from ScopeRegistry, running the lookup through
 * runInMain.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.coroutine.runInMain

fun LifecycleOwner.pageScope(): ViewModelScope =
    runInMain { ScopeRegistry::getPageScope.invoke(this) }
