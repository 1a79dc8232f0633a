package com.hello.group.modules.hlog.uploader.trace

import com.hello.group.modules.hlog.uploader.base.BaseUploader
import com.hello.group.modules.hlog.uploader.base.UploadChannel
import com.hello.group.modules.hlog.uploader.log.LogUploaderConfig
import com.hello.group.modules.hlog.uploader.log.UploaderFactory
import java.io.File

object TraceUploaderManager {

    /**
     * Read on every traceFiles call, so replacing it changes later collections.
     */
    private var config: TraceUploaderConfig = TraceUploaderConfig()

    /**
     * Lazy because traceFiles and both stores are declared below; eager initialisation here would
     * pass them still null.
     */
    private val uploader by lazy {
        UploaderFactory(
            traceFiles, primaryStore, secondaryStore
        )
    }

    // Collects the trace log paths within the configured limits and turns them into files
    private val traceFiles: () -> List<File> = {
        mutableListOf<String>().apply { TraceLog.getGlog()?.collectFiles(this, config.minLogNum, config.totalLogSize) }.map { File(it) }.toList()
    }

    private var primaryStore: UploadChannel? = null
    private var secondaryStore: UploadChannel? = null
    private var currentUploader: BaseUploader? = null

    /** The http channel; set it before the first enabled config, as for LogUploadManager. */
    fun setHttpChannel(httpUploadChannel: UploadChannel) {
        primaryStore = httpUploadChannel
    }

    /** Starts or stops uploading the trace files as LogUploadManager.setUploadConfig does the logs. */
    fun setUploadConfig(config: TraceUploaderConfig) {
        this.config = config
        if (!config.openUploader) {
            currentUploader?.cancelAll()
            return
        }
        if (currentUploader == null) {
            currentUploader = uploader.createUploader(LogUploaderConfig(uploaderType = config.uploaderType))
        }
        currentUploader?.cancelAll()
        currentUploader?.updateUploaderConfig(config.uploaderConfig)
    }
}
