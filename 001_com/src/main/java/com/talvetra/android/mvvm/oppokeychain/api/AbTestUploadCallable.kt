/*
 * Wraps one A/B-test log upload as a Callable: it posts the given params and returns true unless
 * the post throws.
 */
package com.talvetra.android.mvvm.oppokeychain.api

import java.util.concurrent.Callable

internal class AbTestUploadCallable(private val params: Map<String, String>?) : Callable<Boolean> {
    override fun call(): Boolean {
        return uploadAbTest()
    }

    fun uploadAbTest(): Boolean {
        AccountApi.uploadAbTestLog(params)
        return true
    }
}
