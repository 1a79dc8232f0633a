/*
 * Declares a Koin module whose bindings all live in the UserScopeOwner scope. Scoped entries are
 * built once per scope instance, while factory entries are built anew on each request.
 * SpecificInteractor and UserRepository resolve their two constructor arguments by type from this
 * scope.
 */
package com.talvetra.android.di

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.di.UserScopeOwner
import com.talvetra.android.mm.kobalt.presentation.lifecycle.getLifecycleOwner
import com.talvetra.android.module.specific.data.repository.SpecificDataRepository
import com.talvetra.android.module.specific.domain.interactor.SpecificInteractor
import com.talvetra.android.module.specific.domain.repository.SpecificRepository
import com.talvetra.android.module.user.data.api.UserApi
import com.talvetra.android.module.user.data.repository.UserRepository
import com.talvetra.android.module.user.domain.repository.UserDomainService
import com.talvetra.android.router.momo.MomoRouter
import com.talvetra.momo.businessmodel.service.BusinessModel
import com.talvetra.momo.mvp.common.model.ModelProvider
import info.xudshen.android.appasm.ServiceLocator
import org.koin.core.qualifier.named
import org.koin.dsl.module

val koinModule = module {
    scope<UserScopeOwner> {
        // Lookups of this lifecycle owner must pass the same named qualifier.
        scoped<LifecycleOwner>(named("__KEY_SCOPE_LIFECYCLE_OWNER__")) {
            getLifecycleOwner()
        }

        scoped {
            ModelProvider.get(BusinessModel::class.java)
        }

        scoped<SpecificRepository> { SpecificDataRepository() }
        // The router is fetched from ServiceLocator on every request and is not cached in the
        // scope.
        factory { ServiceLocator.get(MomoRouter::class.java) }
        factory {
            // Each get() is resolved from the expected parameter type.
            SpecificInteractor(
                get(),
                get()
            )
        }

        scoped { UserApi() }
        scoped<UserDomainService> { UserRepository(get(), get()) }
    }
}
