/*
 * Zero-argument function object that returns null on every call.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal object NullValue : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
