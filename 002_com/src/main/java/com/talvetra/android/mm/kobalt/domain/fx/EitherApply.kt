/*
 * Applies a wrapped function to one argument; a Left passes through unchanged.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal class EitherApply<out A, out C>(private val ff: Kind<Kind<Any?, A>, (Any?) -> C>) : (Any?) -> Either<A, C> {
    override fun invoke(l: Any?): Either<A, C> = (ff as Either<A, (Any?) -> C>).map { f -> f(l) }
}
