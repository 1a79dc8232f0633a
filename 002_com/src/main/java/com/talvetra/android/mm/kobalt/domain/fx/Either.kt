/*
 * Holds one of two results, a Left or a Right; map and flatMap transform only a Right and pass a
 * Left through untouched, and show renders whichever case is present through the Show given for
 * that side.
 */
package com.talvetra.android.mm.kobalt.domain.fx

sealed class Either<out A, out B> : Kind<Kind<Any?, A>, B> {

    companion object {

        fun <L> left(l: L): Either<L, Nothing> = Left(l)

        /**
         * Runs right and wraps its result as a Right; any Throwable it throws goes through failure
         * and then left, and the outcome becomes a Left.
         */
        suspend inline fun <L, R> attempt(crossinline left: (Throwable) -> L, crossinline right: suspend () -> R): Either<L, R> = try {
            rightOf(right())
        } catch (throwable: Throwable) {
            leftOf(left(failure(throwable)))
        }

        fun <R> right(r: R): Either<Nothing, R> = Right(r)
    }

    data class Left<out A> internal constructor(val value: A) : Either<A, Nothing>() {
        override fun toString(): String = show(Show.default(), Show.default())

        companion object
    }

    data class Right<out B> internal constructor(val value: B) : Either<Nothing, B>() {
        override fun toString(): String = show(Show.default(), Show.default())

        companion object
    }

    fun <C> map(f: (B) -> C): Either<A, C> = flatMap { Right(f(it)) }

    fun show(SL: Show<A>, SR: Show<B>): String = when (this) {
        is Right -> "Right(${SR.show(this.value)})"
        is Left -> "Left(${SL.show(this.value)})"
    }
}
