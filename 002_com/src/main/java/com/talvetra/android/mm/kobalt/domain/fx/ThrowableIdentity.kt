/*
 * Function object that passes each Throwable to identity and returns the result.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal object ThrowableIdentity : (Throwable) -> Throwable {
    override fun invoke(throwable: Throwable): Throwable = identity(throwable)
}
