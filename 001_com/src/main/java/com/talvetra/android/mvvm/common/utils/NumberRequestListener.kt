/*
 * Callback fired once a phone number request has finished.
 */
package com.talvetra.android.mvvm.common.utils

interface NumberRequestListener {

    fun onNumberRequestFinished()

}
