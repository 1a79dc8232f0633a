/*
 * Writes IM log lines at info level under the "imj" tag.
 */
package com.talvetra.momo.protocol.imjson.log

import com.cosmos.mdlog.MDLog

/** The IM's log. */
object ImjLogger {
    @JvmStatic
    fun log(text: String) = MDLog.i("imj", text)
}
