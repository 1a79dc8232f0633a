/*
 * Builds one exposure record by chaining calls: create sets its type, page, action and putExtra
 * add fields, and submit hands the finished record to StatisticsLogger.
 */
package com.talvetra.mmstatistics.event

import com.talvetra.framework.statistics.event.StatisticsEvent
import com.talvetra.momo.util.statistics.StatisticsLogger

/** An exposure (something shown) on a page, written to the statistics log by submit(). */
class ExposureEvent private constructor(type: Type) : StatisticsEvent("exposure") {
    enum class Type { Normal }

    init {
        put("type", type.name)
    }

    fun page(page: Event.Page) = apply { put("page", page.name) }

    fun action(action: Event.Action) = apply { put("action", action.name) }

    /**
     * Every extra is stored as its toString text, so numbers arrive as strings; a null value is
     * passed to put as null.
     */
    fun putExtra(key: String, value: Any?) = apply { put(key, value?.toString()) }

    fun submit() = StatisticsLogger.log(this)

    companion object {
        @JvmStatic
        fun create(type: Type) = ExposureEvent(type)
    }
}
