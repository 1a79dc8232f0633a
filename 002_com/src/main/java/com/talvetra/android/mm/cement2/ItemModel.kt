/*
 * Base for one list item: it holds a Long id and maps its layout to a view type. It routes untyped
 * ModelHolder calls from the adapter to typed bind, unbind, attach and detach hooks. All three
 * bind entry points fall back to bind by default. Ids start as negative auto values and can be
 * replaced by hashes of keys or numbers. A coroutine scope for each model is created on demand and
 * cancelled on detach.
 */
package com.talvetra.android.mm.cement2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class ItemModel<T : ModelHolder> protected constructor(protected var modelId: Long) {
    /**
     * Auto ids count down from -2, giving -2, -3 and so on.
     */
    constructor() : this(nextAutoId--)

    private var coroutineScope: CoroutineScope? = null

    val id: Long
        get() = modelId

    abstract fun getLayoutId(): Int

    /**
     * The layout id is scrambled by xorShift32, so models that share a layout also share a view
     * type.
     */
    open fun getViewType(): Int = xorShift32(getLayoutId())

    open fun getSpanSize(spanCount: Int, position: Int, itemCount: Int) = 1

    @Suppress("UNCHECKED_CAST")
    open fun bind(holder: T) {

    }

    @Suppress("UNCHECKED_CAST")
    open fun bindWithPrevious(holder: ModelHolder, previous: ItemModel<*>) {
        bindHolderWithPrevious(holder.castTo<T>(), previous)
    }

    @Suppress("UNCHECKED_CAST")
    open fun bindWithPayloads(holder: ModelHolder, payloads: List<Any>) {
        bindHolderWithPayloads(holder.castTo<T>(), payloads)
    }

    protected fun setIdFromKey(key: CharSequence) {
        setId(fnv1aHash(key))
    }

    protected fun setIdFromKeyAndValue(key: CharSequence, value: Long) {
        // Combines the key hash with the scrambled value; Long multiplication and addition wrap on
        // overflow.
        setId((31) * fnv1aHash(key) + xorShift64(value))
    }

    protected fun setIdFromIds(vararg ids: Number) {
        var hash = 0L
        ids.forEach {
            // Earlier ids are multiplied by 31 at every later step, so the order of ids changes
            // the result; each number is first reduced to its Int hashCode.
            hash = xorShift64(it.hashCode().toLong()) + 31 * hash
        }
        setId(hash)
    }

    protected fun setId(newId: Long) {
        // A value of -1 is ignored and the old id kept; -1 is also the id ModelAdapter reports for
        // a position with no model.
        if (newId == -1L) {
            return
        }
        modelId = newId
    }

    @Suppress("UNCHECKED_CAST")
    open fun bindHolder(holder: ModelHolder) {
        bind(holder.castTo<T>())
    }

    @Suppress("UNCHECKED_CAST")
    open fun bindHolderWithPrevious(holder: T, previous: ItemModel<*>) {
        bind(holder)
    }

    @Suppress("UNCHECKED_CAST")
    open fun bindHolderWithPayloads(holder: T, payloads: List<Any>) {
        bind(holder)
    }

    /**
     * For models to see if they are the same. Typically do this by comparing ids or important fields.
     *
     * @see isContentSame
     */
    open fun isSameModel(item: ItemModel<*>): Boolean {
        return id == item.id
    }

    /**
     * @return true if the models have the same contents, false otherwise
     *
     * @see isSameModel
     */
    open fun isContentSame(item: ItemModel<*>): Boolean = true

    @Suppress("UNCHECKED_CAST")
    open fun unbindHolder(holder: ModelHolder) {
        onUnbind(holder.castTo<T>())
    }

    open fun isSticky(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    open fun attachHolder(holder: ModelHolder) {
        onAttach(holder.castTo<T>())
    }

    @Suppress("UNCHECKED_CAST")
    open fun detachHolder(holder: ModelHolder) {
        onDetach(holder.castTo<T>())
        // Ends work started through getCoroutineScope once the view is detached; it holds the same
        // lock as getCoroutineScope.
        synchronized(this) {
            coroutineScope?.cancel()
        }
    }

    fun getCoroutineScope(): CoroutineScope {
        synchronized(this) {
            coroutineScope.let {
                // A missing or cancelled scope is replaced by a new one on
                // Dispatchers.Main.immediate; the SupervisorJob keeps one failed child from
                // cancelling the others.
                if (it == null || !it.isActive) {
                    coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                }
            }
            return coroutineScope ?: throw IllegalStateException("coroutineScope should not be null")
        }
    }

    abstract fun getHolderCreator(): HolderCreator<T>

    open fun onUnbind(holder: T) {}

    open fun onAttach(holder: T) {

    }

    open fun onDetach(holder: T) {
    }

    companion object {
        private var nextAutoId = -2L

        private fun xorShift32(x: Int): Int {
            var xor = x
            xor = xor xor (xor shl 13)
            xor = xor xor (xor ushr 17)
            xor = xor xor (xor shl 5)
            return xor
        }

        private fun xorShift64(x: Long): Long {
            var xor = x
            xor = xor xor (xor shl 21)
            xor = xor xor (xor ushr 35)
            xor = xor xor (xor shl 4)
            return xor
        }

        private fun fnv1aHash(s: CharSequence): Long {
            val p = 1099511628211L
            var hash = -3750763034362895579L
            for (i in s.indices) {
                // 64-bit FNV-1a: each char is XORed in, then the hash is multiplied by the prime,
                // wrapping on overflow.
                hash = hash xor s[i].toLong()
                hash *= p
            }
            return hash
        }

    }
}
