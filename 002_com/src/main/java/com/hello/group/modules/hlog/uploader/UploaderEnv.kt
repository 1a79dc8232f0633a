/*
 * Stores the application context and runs Glog.initialize once per process, and later init calls
 * only replace the stored context.
 */
package com.hello.group.modules.hlog.uploader

import android.content.Context
import glog.android.Glog

object UploaderEnv {
    private var initialized = false
    lateinit var context: Context

    fun init(context: Context, libLoader: (String) -> Unit) {
        UploaderEnv.context = context
        if (!initialized) {
            Glog.initialize(Glog.InternalLogLevel.InternalLogLevelInfo, LogCallbackAdapter(libLoader))
        }
        initialized = true
    }
}
