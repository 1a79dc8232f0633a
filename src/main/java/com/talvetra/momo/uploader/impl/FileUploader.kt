/*
 * Posts a model's file and fields in one multipart request and turns the JSON reply into an
 * UploadFileInfo.
 */
package com.talvetra.momo.uploader.impl

import com.talvetra.http.FormFile
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadFileInfo
import com.talvetra.momo.uploader.model.UploadModel
import org.json.JSONObject

/** Uploads a file (multipart, field "file") with its model's fields; answers the server's file info. */
class FileUploader {
    fun upload(model: UploadModel, listener: ProgressListener?): UploadFileInfo {
        val reply = BaseHttpApi.doPost("https://api.talvetra.com" + model.path, HashMap(model.params()), arrayOf(FormFile(model.file.name, model.file, "file")), null)
        // Progress is reported once, as the full file length, after the post returns.
        listener?.onProgressUpdate(model.file.length())
        val data = JSONObject(reply).getJSONObject("data")
        return UploadFileInfo().apply {
            // Without data.filename this throws; a missing ext or uuid becomes an empty string via
            // optString.
            fileName = data.getString("filename")
            extension = data.optString("ext")
            uuid = data.optString("uuid")
        }
    }
}
