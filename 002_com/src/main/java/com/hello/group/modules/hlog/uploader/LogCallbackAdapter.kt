/*
 * Adapts a Kotlin callback to Glog.LibraryLoader by handing it each requested library name.
 */
package com.hello.group.modules.hlog.uploader

import glog.android.Glog

internal class LogCallbackAdapter(private val listener: (String) -> Unit) : Glog.LibraryLoader {
    override fun loadLibrary(name: String) {
        listener.invoke(name)
    }
}
