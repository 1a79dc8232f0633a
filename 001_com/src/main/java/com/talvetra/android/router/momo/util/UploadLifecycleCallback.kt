/*
 * Declares two hooks, onStart and onFinish, around the lifetime of an upload.
 */
package com.talvetra.android.router.momo.util

interface UploadLifecycleCallback {
    fun onStart()
    fun onFinish()
}
