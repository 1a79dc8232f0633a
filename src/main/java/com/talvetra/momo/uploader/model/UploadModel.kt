package com.talvetra.momo.uploader.model

import java.io.File

/** A file to upload, with the fields sent beside it. */
open class UploadModel(val file: File) {
    var extra: HashMap<String, String?>? = null

    /** The upload path on the API server. */
    open val path: String = "/v1/upload/file"

    open fun params(): Map<String, String> = extra.orEmpty().mapValues { it.value.orEmpty() }
}
