/*
 * Top-level switch, channel type, log time window and nested uploader settings, all consumed by
 * LogUploadManager.
 */
package com.hello.group.modules.hlog.uploader.log

import com.hello.group.modules.hlog.uploader.config.UploaderConfig

data class LogUploaderConfig(
    /**
     * 是否开启上传工作。
     */
    val openUploader: Boolean = false,

    /**
     * 上传的通道类型
     * 0-socket 通道，其他-http 通道。
     */
    val uploaderType: Int = 0,

    /**
     * 日志上传的开始时间
     */
    val uploadLogTimeStart: Long = 0L,

    /**
     * 日志上传的结束时间
     */
    val uploadLogTimeEnd: Long = 0L,

    /**
     * 上传器配置
     */
    val uploaderConfig: UploaderConfig = UploaderConfig()
)
