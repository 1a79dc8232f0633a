/*
 * Adapts a Kotlin lambda to Runnable, for callers such as AsyncListDiffer.submitList.
 */
package com.talvetra.android.mm.cement2

internal class CallbackRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }

}
