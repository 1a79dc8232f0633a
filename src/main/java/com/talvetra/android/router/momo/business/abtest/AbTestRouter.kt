package com.talvetra.android.router.momo.business.abtest

/** The A/B test groups the app is in, by experiment key. */
interface AbTestRouter {
    fun <T> getConfig(key: String, type: Class<T>): T?
}
