/*
 * Keeps r as a Right when predicate holds, otherwise a Left of default's result.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal class PredicateRightOrLeft(private val predicate: (Any?) -> Boolean, private val default: () -> Any?) : (Any?) -> Either<Any?, Any?> {
    override fun invoke(r: Any?): Either<Any?, Any?> = if (predicate(r)) right(r) else left(default())
}
