/*
 * Top-level builders for Either plus flatMap, which calls f only on a Right and returns a Left as
 * it is, so a chain stops at its first Left.
 */
package com.talvetra.android.mm.kobalt.domain.fx

fun <A, B, C> Kind<Kind<Any?, A>, B>.flatMap(f: (B) -> Either<A, C>): Either<A, C> =
    when (val either = this as Either<A, B>) {
        is Either.Right -> f(either.value)
        is Either.Left -> either
    }

fun <L> left(l: L): Either<L, Nothing> = Either.left(l)

/**
 * A null receiver becomes Left(default()); default runs only then.
 */
fun <A, B> B?.fromNullable(default: () -> A): Either<A, B> =
    if (this == null) Either.Left(default()) else Either.Right(this)

fun <R> right(r: R): Either<Nothing, R> = Either.right(r)

fun <A> leftOf(a: A): Either<A, Nothing> = Either.Left(a)

fun <A> rightOf(a: A): Either<Nothing, A> = Either.Right(a)
