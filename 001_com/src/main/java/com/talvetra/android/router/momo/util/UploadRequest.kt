/*
 * Holds an audio upload's uuid and file, plus an optional start time and result listener that are
 * set after construction.
 */
package com.talvetra.android.router.momo.util

import java.io.File

class UploadRequest (
        val fileUUID: String,
        val audioFile: File) {
    var startTime: Long? = null
    var listener: UploadResultListener? = null

    companion object {
    }
}
