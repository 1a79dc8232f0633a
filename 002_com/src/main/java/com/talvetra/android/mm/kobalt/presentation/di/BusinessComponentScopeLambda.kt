/*
 * Supplies a business component's cached scope on demand, keyed by its business scope id, the
 * BusinessComponent class and any user scope id. A component that isn't a UserScopeOwner passes
 * null.
 */
package com.talvetra.android.mm.kobalt.presentation.di

class BusinessComponentScopeLambda(
    private val businessComponent: BusinessComponent
) : () -> ActivityScope {
    override fun invoke(): ActivityScope {
        return ScopeRegistry.getBusinessScope(
            businessScopeId = businessComponent.businessScopeId,
            kClass = BusinessComponent::class,
            userScopeId = (businessComponent as? UserScopeOwner)?.userScopeId
        )
    }
}
