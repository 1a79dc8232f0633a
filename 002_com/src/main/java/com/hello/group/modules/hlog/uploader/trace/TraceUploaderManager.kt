package com.hello.group.modules.hlog.uploader.trace

import com.hello.group.modules.hlog.uploader.base.UploadChannel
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
        mutableListOf<String>().apply { TraceLog.getInstance().traceFiles(this, config.minLogNum, config.totalLogSize) }.map { File(it) }.toList()
    }

    private var primaryStore: UploadChannel? = null
    private var secondaryStore: UploadChannel? = null
}
