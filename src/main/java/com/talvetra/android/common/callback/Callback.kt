package com.talvetra.android.common.callback

/**
 * A single-value callback.
 */
interface Callback<T> {
    fun call(t: T)
}
