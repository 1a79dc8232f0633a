/*
 * Wraps an async Cement builder so that each model build also reports the view state it was built
 * from. The block passed in returns an FxParam; buildModels stores its state in the build
 * context's extras under KEY_STATE. A build listener reads that entry after each build and pushes
 * it into a buffered channel, which is exposed as stateFlow. The listener is removed and the
 * channel is closed when the lifecycle owner's coroutine scope completes.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvetra.android.mm.cement2.AsyncCementAdapter
import com.talvetra.android.mm.cement2.AsyncCementBuilder
import com.talvetra.android.mm.cement2.BuildListener
import com.talvetra.android.mm.cement2.BuilderContext
import com.talvetra.android.mm.cement2.BuilderScope
import com.talvetra.android.mm.kobalt.domain.fx.FxParam
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.flowWhenStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

open class KobaltCementBuilder<S : ViewState>(
    lifecycleOwner: LifecycleOwner,
    adapterFactory: (Handler) -> AsyncCementAdapter,
    private val block: suspend BuilderScope.() -> FxParam<S>
) : AsyncCementBuilder(adapterFactory) {

    /**
     * The buffer holds states until stateFlow is collected. trySend does not suspend, so a state
     * is dropped if the buffer is full.
     */
    private val stateChannel: Channel<S> = Channel(Channel.BUFFERED)

    init {
        // After each build, forwards the state the models were built from to stateChannel
        val listener = object : BuildListener {
            override fun onBuild(context: BuilderContext) {
                val state = context.extras["KEY_STATE"] as? S
                // A missing extra gives null, so that build is not reported. The closed check
                // stops sends after the lifecycle has ended.
                if (state != null && !stateChannel.isClosedForSend) {
                    stateChannel.trySend(state)
                }
            }
        }
        addListener(listener)
        // lifecycleScope is cancelled when the owner is destroyed. That ends this Job, which
        // detaches the listener and closes the channel, and any collector of stateFlow then
        // completes.
        lifecycleOwner.lifecycleScope.coroutineContext[Job]!!.invokeOnCompletion {
            removeListener(listener)
            stateChannel.close()
        }
    }

    override suspend fun BuilderScope.buildModels(context: BuilderContext) {
        val fx = block()
        // KEY_STATE is written only if the FxParam runs this callback; otherwise onBuild finds no
        // state and forwards nothing.
        fx.then {
            context.extras.put("KEY_STATE", it)
        }
    }


    /**
     * distinctUntilChanged skips a value equal to the one just before it. The returned Job runs in
     * the owner's lifecycleScope, so it is cancelled with that scope.
     */
    fun <T> Flow<T>.collectWith(lifecycleOwner: LifecycleOwner, action: suspend (value: T) -> Unit): Job {
        val flow = flowWhenStarted(lifecycleOwner).distinctUntilChanged()
        return lifecycleOwner.lifecycleScope.launch {
            flow.collect(action)
        }
    }

    /**
     * consumeAsFlow reads from the single underlying channel, so each call returns a flow that can
     * be collected only once; a second collection throws.
     */
    val stateFlow: Flow<S> get() = stateChannel.consumeAsFlow()
}
