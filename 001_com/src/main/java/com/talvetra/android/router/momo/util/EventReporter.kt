/*
 * Declares event reporting, either with a single optional value or with a map of extras.
 */
package com.talvetra.android.router.momo.util

interface EventReporter {
    /**
     * 上报事件
     */
    fun reportEvent(eventName: String, eventValue: String?, nonInteraction: Any?)

    // 上报事件，MAP数据。
    fun reportEventMap(eventName: String, extras: Map<String, Any>?)
}
