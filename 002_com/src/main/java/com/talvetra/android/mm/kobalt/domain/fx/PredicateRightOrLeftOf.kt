/*
 * Like a plain predicate check, but default receives the rejected value to build the Left.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal class PredicateRightOrLeftOf(private val predicate: (Any?) -> Boolean, private val default: (Any?) -> Any?) : (Any?) -> Either<Any?, Any?> {
    override fun invoke(a: Any?): Either<Any?, Any?> = if (predicate(a)) Either.Right(a) else Either.Left(default(a))
}
