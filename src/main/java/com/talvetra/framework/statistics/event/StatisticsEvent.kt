package com.talvetra.framework.statistics.event

/**
 * A statistics event: its name and its parameters in the order they were put.
 */
open class StatisticsEvent(val name: String) {
    val params = LinkedHashMap<String, String?>()

    fun put(key: String, value: String?): StatisticsEvent {
        params[key] = value
        return this
    }

    override fun toString(): String = "$name $params"
}
