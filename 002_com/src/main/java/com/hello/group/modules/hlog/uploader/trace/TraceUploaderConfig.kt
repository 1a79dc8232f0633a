/*
 * Holds mutable trace-upload settings; by default uploading is off, and the minimum log count and
 * total size bound file collection.
 */
package com.hello.group.modules.hlog.uploader.trace

import com.hello.group.modules.hlog.uploader.config.UploaderConfig

data class TraceUploaderConfig(
    var openUploader: Boolean = false,
    var uploaderType: Int = 1,
    var minLogNum: Int = Int.MAX_VALUE,
    var totalLogSize: Int = 0,
    var uploaderConfig: UploaderConfig = UploaderConfig()
)
