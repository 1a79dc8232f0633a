/*
 * Holds uploader settings as read-only values with defaults: delete after upload, three retries
 * three seconds apart, monitoring off with a five-second interval, and empty taskId and env.
 */
package com.hello.group.modules.hlog.uploader.config

data class UploaderConfig(
    /**
     * 是否删除上传成功的日志文件
     */
    val isDeleteUploadedLog: Boolean = true,
    /**
     * 失败重试次数
     */
    val retryUploadCount: Int = 3,
    /**
     * 失败后的重试间隔(单位：秒)
     */
    val retryUploadIntervalSeconds: Int = 3,
    /**
     * 是否启动监控上传任务的运行状态
     */
    val isOpenMonitor: Boolean = false,
    /**
     * 监控间隔（单位:秒）
     */
    val monitorIntervalSeconds: Int = 5,
    /**
     * 日志上报的标识
     */
    val taskId: String = "",
    val env: String = ""
)
