/*
 * Sealed with protected constructors, so only same-package subclasses in this module exist.
 */
package com.talvetra.android.mvvm.common.exception

sealed class LoginModuleException : Exception {
    protected constructor(message: String) : super(message)
    protected constructor(message: String?, cause: Throwable?) : super(message, cause)
    protected constructor(cause: Throwable?) : super(cause)
}
