package com.talvetra.android.mm.kobalt.domain.fx

import kotlin.coroutines.cancellation.CancellationException

/** A type constructor F applied to A; Either<A, B> is a Kind<Kind<Any?, A>, B>. */
interface Kind<out F, out A>

/** Text form of a value. */
fun interface Show<in A> {
    fun show(a: A): String

    companion object {
        fun <A> default(): Show<A> = Show { it.toString() }
    }
}

fun <T> identity(t: T): T = t

/** Passes a caught throwable on, rethrowing those that must not be caught: cancellation and fatal errors. */
fun failure(throwable: Throwable): Throwable = when (throwable) {
    is CancellationException, is VirtualMachineError, is InterruptedException, is LinkageError -> throw throwable
    else -> throwable
}

/** Outcome of a step that may be skipped: FxSkipped, or done with a value. */
sealed class FxParam<out T> {
    inline fun then(block: (T) -> Unit) {
        if (this is FxDone) block(value)
    }
}

data class FxDone<out T>(val value: T) : FxParam<T>()

object FxSkipped : FxParam<Nothing>()

fun <T> T.fxDone(): FxParam<T> = FxDone(this)

/** The parameter of a use case: None, or Some value. */
sealed class UseCaseRequest<out T>

object None : UseCaseRequest<Nothing>()

data class Some<out T>(val value: T) : UseCaseRequest<T>() {
    val param: T get() = value

    fun value(): T = value
}

object RequestFactory {
    fun <T> create(value: T): UseCaseRequest<T> = Some(value)

    fun <T> from(value: T?): UseCaseRequest<T> = if (value == null) None else Some(value)
}
