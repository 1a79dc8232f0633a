/*
 * Fixed tag strings each uploader subclass hands to BaseUploader.
 */
package com.hello.group.modules.hlog.uploader.log

object UploaderNames {
    val httpTag: String = "HttpLogUploader"
    val imTag: String = "IMLogUploader"
}
