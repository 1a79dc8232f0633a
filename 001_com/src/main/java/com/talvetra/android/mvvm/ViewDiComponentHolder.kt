/*
 * Gives view-side BusinessComponents their ActivityScope from ScopeRegistry, keyed by the holder's
 * businessScopeId and tagged with ViewDiComponentHolder.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mm.kobalt.presentation.coroutine.runInMain
import com.talvetra.android.mm.kobalt.presentation.di.ActivityScope
import com.talvetra.android.mm.kobalt.presentation.di.BusinessComponent
import com.talvetra.android.mm.kobalt.presentation.di.ScopeRegistry
import com.talvetra.android.mm.kobalt.presentation.di.UserScopeOwner

interface ViewDiComponentHolder : BusinessComponent {

    /**
     * Every read builds a fresh Lazy and forces it at once, so nothing is cached here between
     * reads.
     */
    override val scopeContext: ActivityScope
        get() = ViewDiFactory.createComponent(this).value


    object ViewDiFactory {

        // Resolves the component lazily, under the holder's user when it is a UserScopeOwner.
        @JvmStatic
        fun createComponent(holder: ViewDiComponentHolder): Lazy<ActivityScope> {
            return lazy {
                // A holder that is not a UserScopeOwner passes null as the user id.
                runInMain {
                ScopeRegistry.getBusinessScope(
                    holder.businessScopeId,
                    ViewDiComponentHolder::class,
                    (holder as? UserScopeOwner)?.userScopeId
                )
                }
            }

        }
    }

}
