package com.talvetra.android.mvvm

import com.talvetra.android.mm.kobalt.presentation.coroutine.lazyComponent
import com.talvetra.android.mm.kobalt.presentation.di.DiComponentLazy
import com.talvetra.android.mm.kobalt.presentation.di.DiQualifierOwner
import com.talvetra.android.mm.kobalt.presentation.di.DiRegistry
import com.talvetra.android.mm.kobalt.presentation.di.DiScopeOwner

interface DiComponentHolder : DiScopeOwner {

    object DiFactory {

        // Resolves the component lazily, using the holder's qualifier when it provides one.
        @JvmStatic
        fun createComponent(holder: DiComponentHolder): DiComponentLazy {

            // scopeKey() and qualifier() are called inside this lambda, not when createComponent
            // runs.
            return lazyComponent {
                // Resolves against the DiComponentHolder interface, not the holder's runtime
                // class.
                DiRegistry.resolve(
                    holder.scopeKey(),
                    DiComponentHolder::class,
                    (holder as? DiQualifierOwner)?.qualifier()
                )
            }

        }
    }
}
