package com.talvetra.android.mm.kobalt.presentation.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The signed-in user's id and a lifecycle that lasts as long as that user: setting another id
 * destroys the previous user's lifecycle and starts a new one.
 */
object UserLifecycleStore {
    private var owner = UserLifecycleOwner()

    @Volatile
    var userId: String = ""
        set(value) {
            synchronized(this) {
                if (field != value) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    owner = UserLifecycleOwner()
                    field = value
                }
            }
        }

    val lifecycleOwner: LifecycleOwner
        get() = owner

    class UserLifecycleOwner : LifecycleOwner {
        internal val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }

        override fun getLifecycle(): Lifecycle = registry
    }
}

/** The current user's lifecycle owner. */
fun getLifecycleOwner(): LifecycleOwner = UserLifecycleStore.lifecycleOwner
