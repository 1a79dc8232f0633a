/*
 * Notifies the given listener that the number request is done.
 */
package com.talvetra.android.mvvm.common.utils

internal fun onFinishNumberTask(listener: NumberRequestListener) {
    listener.onNumberRequestFinished()
}
