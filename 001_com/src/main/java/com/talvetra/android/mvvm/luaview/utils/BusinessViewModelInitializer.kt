/*
 * A function object that resolves a view model from the owner's scope and ties its updates to the
 * owner's invalidation.
 */
package com.talvetra.android.mvvm.luaview.utils

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.di.ScopeOwner
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel as BaseViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner as InvalidatableViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.getViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.subscribe
import kotlin.reflect.KClass

internal class BusinessViewModelInitializer(
    private val owner: LifecycleOwner,
    private val viewModelClass: KClass<*>,
    private val parameters: () -> Any?
) : () -> BaseViewModel {
    override fun invoke(): BaseViewModel {
        // The owner must be a ScopeOwner, and the resolved object must be a BaseViewModel.
        // Otherwise the cast throws.
        val viewModel = (owner as ScopeOwner).getScope().getViewModel(
            clazz = viewModelClass,
            parameters = parameters
        ) as BaseViewModel

        // Every invoke adds another subscription. The callback casts the owner to
        // InvalidatableViewModel and posts an invalidate.
        viewModel.subscribe(owner) {
            (owner as InvalidatableViewModel).postInvalidate()
        }
        return viewModel
    }
}
