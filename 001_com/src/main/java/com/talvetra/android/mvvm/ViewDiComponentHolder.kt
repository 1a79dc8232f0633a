package com.talvetra.android.mvvm

import com.talvetra.android.mm.kobalt.presentation.coroutine.lazyComponent
import com.talvetra.android.mm.kobalt.presentation.di.DiComponentLazy
import com.talvetra.android.mm.kobalt.presentation.di.DiQualifierOwner
import com.talvetra.android.mm.kobalt.presentation.di.DiRegistry
import com.talvetra.android.mm.kobalt.presentation.di.DiScopeOwner

interface ViewDiComponentHolder : DiScopeOwner {

    object ViewDiFactory {

        // Resolves the component lazily, using the holder's qualifier when it provides one.
        @JvmStatic
        fun createComponent(holder: ViewDiComponentHolder): DiComponentLazy {
            // The holder is queried only when this lambda runs, not inside createComponent.
            return lazyComponent {
                // Passes ViewDiComponentHolder::class, not DiComponentHolder::class or the
                // holder's runtime class, as the type to resolve.
                DiRegistry.resolve(
                    holder.scopeKey(),
                    ViewDiComponentHolder::class,
                    (holder as? DiQualifierOwner)?.qualifier()
                )
            }

        }
    }

}
