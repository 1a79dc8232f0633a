package com.talvetra.momo.util.uploadtask

import java.util.concurrent.atomic.AtomicInteger

/** The uploads running now, and the most bytes one chunk of an upload may carry (0: no limit). */
class UploadTaskManager private constructor() {
    private val running = AtomicInteger()

    @Volatile
    var uploadLimit: Long = 0
        private set

    fun setUploadLimit(limit: Long) {
        uploadLimit = limit
    }

    fun isUploading(): Boolean = running.get() > 0

    fun runningCount(): Int = running.get()

    /** Runs an upload, counted as running meanwhile. */
    fun <T> run(upload: () -> T): T {
        running.incrementAndGet()
        try {
            return upload()
        } finally {
            running.decrementAndGet()
        }
    }

    companion object {
        private val instance = UploadTaskManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
