/*
 * Uploader registered under the HTTP tag that lists files only by invoking the injected collector,
 * so the isScan flag has no effect.
 */
package com.hello.group.modules.hlog.uploader.log

import com.hello.group.modules.hlog.uploader.base.BaseUploader
import com.hello.group.modules.hlog.uploader.base.UploadChannel
import java.io.File

class HttpLogUploader(
    httpUploadChannel: UploadChannel,
    private val mFileCollector: () -> List<File>,
) : BaseUploader(UploaderNames.httpTag, httpUploadChannel) {
    override fun listFiles(isScan: Boolean): List<File> {
        return mFileCollector()
    }
}
