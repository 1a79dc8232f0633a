package com.talvetra.momo.dynamicresources

/**
 * Hears one dynamic resource download on the main thread: progress (percent, KB/s) while the
 * progress is shown, then the progress closes and success or failure follows.
 */
interface DynamicResourceListener {
    fun onFailed(errorMsg: String?)

    fun onProcess(percent: Int, speed: Double)

    fun onProcessDialogClose()

    fun onSuccess()
}
