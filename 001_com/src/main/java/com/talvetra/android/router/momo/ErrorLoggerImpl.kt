/*
 * Implements ErrorLogger by sending the format and parameters to CrashReporter.log, the same call
 * CrashLoggerImpl makes.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.crash.CrashReporter

class ErrorLoggerImpl : ErrorLogger{
    override fun log(format: String, vararg params: Any) {
        CrashReporter.log(format,*params)
    }
}
