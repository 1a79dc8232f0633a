/*
 * Multi-login result, which MultiLoginUseCase emits once per collection.
 */
package com.talvetra.android.mvvm.base.domain.model

data class MultiLoginModel(
    val momoId: String,
    val hasLoginBefore: Boolean
)
