/*
 * Bind-phone result. The flag defaults to false when it is omitted.
 */
package com.talvetra.android.mvvm.base.domain.model

data class RequestBindPhoneModel(
    val isShowBindPhonePage: Boolean = false
)
