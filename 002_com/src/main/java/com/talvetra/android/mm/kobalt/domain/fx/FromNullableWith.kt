/*
 * Function form of fromNullable: null yields a Left of default's result.
 */
package com.talvetra.android.mm.kobalt.domain.fx

internal class FromNullableWith(private val default: () -> Any?) : (Any?) -> Either<Any?, Any?> {
    override fun invoke(b: Any?): Either<Any?, Any?> = b.fromNullable { default() }
}
