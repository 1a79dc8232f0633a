package com.talvetra.android.mvvm

import com.talvetra.android.mm.kobalt.presentation.coroutine.runInMain
import com.talvetra.android.mm.kobalt.presentation.di.ActivityScope
import com.talvetra.android.mm.kobalt.presentation.di.BusinessComponent
import com.talvetra.android.mm.kobalt.presentation.di.ScopeRegistry
import com.talvetra.android.mm.kobalt.presentation.di.UserScopeOwner

interface DiComponentHolder : BusinessComponent {

    override val scopeContext: ActivityScope
        get() = DiFactory.createComponent(this).value


    object DiFactory {

        // Resolves the component lazily, under the holder's user when it is a UserScopeOwner.
        @JvmStatic
        fun createComponent(holder: DiComponentHolder): Lazy<ActivityScope> {

            // businessScopeId and userScopeId are read inside this lambda, not when createComponent
            // runs.
            return lazy {
                // Resolves against the DiComponentHolder interface, not the holder's runtime
                // class.
                runInMain {
                ScopeRegistry.getBusinessScope(
                    holder.businessScopeId,
                    DiComponentHolder::class,
                    (holder as? UserScopeOwner)?.userScopeId
                )
                }
            }

        }
    }
}
