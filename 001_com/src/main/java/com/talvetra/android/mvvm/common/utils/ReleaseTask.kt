/*
 * Runnable that ends a number request: it disposes the subscription, dismisses the dialog, then
 * notifies the listener, skipping a null subscription or dialog.
 */
package com.talvetra.android.mvvm.common.utils

import com.talvetra.momo.android.view.dialog.LoadingDialog
import io.reactivex.disposables.Disposable

internal class ReleaseTask(
    private val disposable: Disposable?, private val dialog: LoadingDialog?,
    private val listener: NumberRequestListener
) : Runnable {

    override fun run() {
        disposable?.dispose(); releaseTask(dialog)
        onFinishNumberTask(listener)
    }

}
