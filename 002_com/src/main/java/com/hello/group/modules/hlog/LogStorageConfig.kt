/*
 * Holds the storage settings for a Glog logger and builds one from them. createLogger passes the
 * name, directory, size limits, archive mode and async flag straight to the builder, then maps the
 * integer compress and encrypt codes onto Glog modes.
 */
package com.hello.group.modules.hlog

import android.content.Context
import glog.android.Glog

data class LogStorageConfig(
    val useIncrementalMode: Boolean,
    val logLevel: Int,
    val maxLogFileSize: Int = 16777216,
    val expireSeconds: Int = 604800,
    val compressMode: Int,
    val encryptMode: Int,
    val key: String,
    val enableLevel: Int,
    val unableTags: List<String>,
    val async: Boolean = false,
    val maxTodayFileSize: Int = 2097152
) {
    fun createLogger(context: Context, name: String, absPath: String): Glog {
        val builder = Glog.newBuilder(context)
            .name(name)
            .rootDirectory(absPath)
            .incrementalArchive(useIncrementalMode)
            .maxFileSize(maxLogFileSize)
            .maxTodayFileSize(maxTodayFileSize)
            .async(async)
        // Code 1 turns compression off, and every other value, 0 included, selects Zlib.
        if (compressMode == 1) {
            builder.compressMode(Glog.CompressMode.None)
        } else {
            builder.compressMode(Glog.CompressMode.Zlib)
        }
        // Code 1 turns encryption off, and any other value selects AES, so key is only passed to
        // the builder in that branch.
        if (encryptMode == 1) {
            builder.encryptMode(Glog.EncryptMode.None)
        } else {
            builder.encryptMode(Glog.EncryptMode.AES)
            builder.key(key)
        }
        return builder.build()
    }
}
