/*
 * Declares an error-logging contract taking a format string and vararg parameters.
 */
package com.talvetra.android.router.momo

interface ErrorLogger {
    fun log(format : String,vararg params: Any)
}
