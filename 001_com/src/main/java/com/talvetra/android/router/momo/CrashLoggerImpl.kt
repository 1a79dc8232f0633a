/*
 * Implements CrashLogger by passing the format and spread parameters straight to
 * CrashReporter.log.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.crash.CrashReporter

class CrashLoggerImpl : CrashLogger{

    override fun log(format: String, vararg params: Any) {
        CrashReporter.log(format,*params)
    }
}
