package com.talvetra.momo.uploader

/** An uploaded file as the server keeps it: its name (the file key), extension and upload uuid. */
class UploadFileInfo {
    var fileName: String = ""
    var extension: String? = null
    var uuid: String? = null
}
