/*
 * Factory extensions that create a KobaltCementBuilder for a Fragment or FragmentActivity that is
 * also a KobaltViewModelOwner. Each host type has two overloads: one with the default adapter and
 * one taking an adapter factory. The block reads the view model's whole state, passes it to
 * buildModels and wraps it with fxDone, so the builder can record it under KEY_STATE. When the
 * host can no longer show results, the block returns FxSkipped instead, which does not call
 * buildModels.
 */
@file:JvmName("KobaltCementBuilderKt")

package com.talvetra.android.mm.kobalt.presentation.view

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talvetra.android.mm.cement2.AsyncCementAdapter
import com.talvetra.android.mm.cement2.BuilderScope
import com.talvetra.android.mm.kobalt.domain.fx.FxSkipped
import com.talvetra.android.mm.kobalt.domain.fx.fxDone
import com.talvetra.android.mm.kobalt.domain.fx.identity
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModelOwner
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.selectState

/**
 * Uses the AsyncCementAdapter constructor reference as the adapter factory.
 */
fun <T, VM, S : ViewState> T.cementBuilder(
    viewModel: VM,
    buildModels: suspend BuilderScope.(state: S) -> Unit
): KobaltCementBuilder<S> where T : Fragment, T : KobaltViewModelOwner, VM : KobaltViewModel<S> =
    cementBuilder(viewModel = viewModel, adapterFactory = ::AsyncCementAdapter, buildModels = buildModels)

fun <T, VM, S : ViewState> T.cementBuilder(
    viewModel: VM,
    adapterFactory: (Handler) -> AsyncCementAdapter,
    buildModels: suspend BuilderScope.(state: S) -> Unit
): KobaltCementBuilder<S> where T : Fragment, T : KobaltViewModelOwner, VM : KobaltViewModel<S> =
    KobaltCementBuilder(this, adapterFactory) {
        when {
            // A fragment with no view, or one being removed, has nowhere to show models, so the
            // build is skipped and no state is recorded.
            this@cementBuilder.view == null || this@cementBuilder.isRemoving -> FxSkipped
            else -> viewModel.selectState(::identity).also {
                buildModels(it)
            }.fxDone()
        }
    }

/**
 * Activity version of the first overload: it also falls back to the AsyncCementAdapter
 * constructor.
 */
fun <T, VM, S : ViewState> T.cementBuilder(
    viewModel: VM,
    buildModels: suspend BuilderScope.(state: S) -> Unit
): KobaltCementBuilder<S> where T : FragmentActivity, T : KobaltViewModelOwner, VM : KobaltViewModel<S> =
    cementBuilder(viewModel = viewModel, adapterFactory = ::AsyncCementAdapter, buildModels = buildModels)

fun <T, VM, S : ViewState> T.cementBuilder(
    viewModel: VM,
    adapterFactory: (Handler) -> AsyncCementAdapter,
    buildModels: suspend BuilderScope.(state: S) -> Unit
): KobaltCementBuilder<S> where T : FragmentActivity, T : KobaltViewModelOwner, VM : KobaltViewModel<S> =
    KobaltCementBuilder(this, adapterFactory) {
        when {
            // An activity that is finishing is skipped, the same way the fragment versions skip a
            // missing view or a removal in progress.
            this@cementBuilder.isFinishing -> FxSkipped
            else -> viewModel.selectState(::identity).also {
                buildModels(it)
            }.fxDone()
        }
    }
