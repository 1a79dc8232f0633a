/*
 * Gates a flow on a lifecycle. A channel carries true on start and false on stop, and each
 * upstream value is paired with the latest flag and emitted only while that flag is true. The
 * channel closes on destroy and is cancelled when upstream completes, so the collection ends
 * either way.
 */
package com.talvetra.android.mm.kobalt.presentation.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

private fun (Lifecycle).lifecycleChannel() : Channel<Boolean> {
    val channel = Channel<Boolean>(Channel.BUFFERED)
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                channel.trySend(true)
            }
            Lifecycle.Event.ON_STOP -> {
                channel.trySend(false)
            }
            Lifecycle.Event.ON_DESTROY -> {
                channel.close()
            }
            else -> {
                // ignore
            }
        }
    }

    addObserver(observer)

    // This runs on both close and cancel, so destroy and upstream completion each detach the
    // observer.
    channel.invokeOnClose { removeObserver(observer) }

    return channel
}

fun <T> Flow<T>.flowWhenStarted(owner: LifecycleOwner): Flow<T> {
    val lifecycle = owner.lifecycle
    return flow {
        val lifecycleAwareChannel = lifecycle.lifecycleChannel()

        emitAll(this@flowWhenStarted.onCompletion {
            lifecycleAwareChannel.cancel()
        }.combineTransform(lifecycleAwareChannel.consumeAsFlow()) { value: T, started: Boolean ->
            if (started) {
                // combineTransform needs a value from each side, so nothing emits before the first
                // ON_START.
                emit(value)
            }
        })
    }
}
