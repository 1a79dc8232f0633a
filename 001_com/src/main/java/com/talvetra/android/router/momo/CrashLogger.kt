/*
 * Declares a logging contract taking a format string and vararg parameters.
 */
package com.talvetra.android.router.momo

interface CrashLogger {
    fun log(format : String,vararg params : Any)
}
