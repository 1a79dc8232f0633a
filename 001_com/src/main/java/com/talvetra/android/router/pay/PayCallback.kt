/*
 * Receives a pay outcome as a nullable PayDetail, or a cancel signal.
 */
package com.talvetra.android.router.pay

import com.talvetra.android.router.pay.model.PayDetail

interface PayCallback {
    fun onPayResult(detail: PayDetail?)
    fun onPayCancel()
}
