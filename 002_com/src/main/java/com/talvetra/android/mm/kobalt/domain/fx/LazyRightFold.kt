/*
 * Deferred fold that, once invoked, applies rightOperation to the Right's value and initial; it
 * expects a Right.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal class LazyRightFold<Accumulator>(private val either: Either<*, *>,
                                          private val rightOperation: (Any?, Accumulator) -> Accumulator,
                                          private val initial: Accumulator) : () -> Accumulator {
    override fun invoke(): Accumulator = rightOperation((either as Either.Right<*>).value, initial)
}
