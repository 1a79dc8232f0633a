/*
 * An item holding a state value, checked on construction; its content matches another stateful
 * item whose state is equal.
 */
package com.talvetra.android.mm.cement2

abstract class StatefulItem<M : Any, VH : ModelHolder>(val state: M) : ItemModel<VH>() {

    init {
        checkSupportedType(state::class)
    }

    override fun isContentSame(other: ItemModel<*>): Boolean {
        return other is StatefulItem<*, *> && other.state == state
    }

}
