/*
 * Passes owner and initializer unchanged to construct a LifecycleAwareLazyImpl.
 */
package com.talvetra.android.mm.kobalt.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner

fun <T> lifecycleAwareLazy(owner: LifecycleOwner, initializer: () -> T) =
        LifecycleAwareLazyImpl(owner, initializer)
