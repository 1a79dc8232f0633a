package com.talvetra.momo.uploader

/** Hears how many bytes of an upload are sent so far. */
interface ProgressListener {
    fun onProgressUpdate(progress: Long)
}
