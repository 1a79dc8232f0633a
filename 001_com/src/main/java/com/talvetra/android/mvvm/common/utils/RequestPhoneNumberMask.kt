/*
 * Starts a prefetch of the masked phone number through the QuickLoginHelper instance.
 */
package com.talvetra.android.mvvm.common.utils

internal fun requestPhoneNumberMask() {
    QuickLoginHelper.getInstance().preFetchNumber()
}
