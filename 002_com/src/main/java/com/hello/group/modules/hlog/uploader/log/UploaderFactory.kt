/*
 * Builds the uploader for a config's channel type, giving both kinds the same file collector and a
 * stub channel when the real one is null.
 */
package com.hello.group.modules.hlog.uploader.log

import com.hello.group.modules.hlog.uploader.base.BaseUploader
import com.hello.group.modules.hlog.uploader.base.UploadChannel
import java.io.File

class UploaderFactory(
    /**
     * 日志文件的收集器
     */
    private val mFileCollector: () -> List<File>,
    /**
     * 日志上传的协议处理实现-http 协议
     */
    private val httpChannel: UploadChannel?,
    /**
     * 上传的帮助实现-socket 协议
     */
    private val socketChannel: UploadChannel?,
) {
    private fun createSocketUploader(): SocketLogUploader {
        // A null socket channel falls back to AcceptUploadChannel, so every file reports success.
        return SocketLogUploader(socketChannel ?: AcceptUploadChannel(), mFileCollector)
    }

    private fun createHttpUploader(): HttpLogUploader {
        return HttpLogUploader(httpChannel ?: RejectUploadChannel(), mFileCollector)
    }


    fun createUploader(config: LogUploaderConfig): BaseUploader {
        // Example: uploaderType 0 gives a socket uploader, while 1 or 5 gives HTTP.
        return when (config.uploaderType) {
            0 -> createSocketUploader()
            1 -> createHttpUploader()
            else -> createHttpUploader()
        }
    }

}
