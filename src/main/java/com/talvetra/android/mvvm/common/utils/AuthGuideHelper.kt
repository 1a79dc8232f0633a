package com.talvetra.android.mvvm.common.utils

/** The login flow's permission guide (avatar check): on until the user refuses a permission it asks for. */
object AuthGuideHelper {
    @JvmField
    val instance = this

    @Volatile
    private var refused = false

    fun onRefused() {
        refused = true
    }

    fun isEnabled(): Boolean = !refused
}
