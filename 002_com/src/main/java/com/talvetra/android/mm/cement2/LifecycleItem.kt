/*
 * An item whose constructor-chosen bind mode routes every bind call to onBind, onRebind or
 * onUnbind, and whose state is that mode paired with the first-bind callback, so content equality
 * covers both. Any two instances of the same class count as the same model.
 */
package com.talvetra.android.mm.cement2

abstract class LifecycleItem<VH : ModelHolder>
constructor(
    private val bindMode: Int = BIND_REBIND,
    private val firstBindCallback: (() -> Unit)? = null
) :
    StatefulItem<Pair<Int, (() -> Unit)?>, VH>(bindMode to firstBindCallback) {

    private var initialized = false

    protected abstract fun onBind(holder: VH)
    protected abstract fun onRebind(holder: VH)
    abstract override fun onUnbind(holder: VH)

    override fun bind(holder: VH) {
        when (bindMode) {
            BIND_ALWAYS -> onBind(holder)
            BIND_REBIND -> onRebind(holder)
            BIND_UNBIND -> onUnbind(holder)
        }
    }

    override fun isSameModel(other: ItemModel<*>): Boolean {
        return javaClass == other.javaClass
    }

    fun dispatchFirstBind() {
        // The callback fires at most once per instance, and never in BIND_ALWAYS mode.
        if (!initialized && bindMode != BIND_ALWAYS) {
            initialized = true
            firstBindCallback?.invoke()
        }
    }

    companion object {
        const val BIND_ALWAYS = 0
        const val BIND_REBIND = 1
        const val BIND_UNBIND = 2
    }
}
