package com.talvetra.android.fep.prediction

import java.util.LinkedHashSet

/**
 * Set holding at most [maxLength] elements; adding an element equal to one already
 * present passes both to [updateProperties] instead of inserting it.
 */
class LimitedLinkedHashSet<out E>(private val maxLength: Int,
                                  val updateProperties: (@UnsafeVariance E, @UnsafeVariance E) -> Unit)
    : LinkedHashSet<@UnsafeVariance E>(100) {


    override val size: Int
        get() = super.size

    /**
     * Linear scan on each add; returns the stored instance so updateProperties receives the kept
     * element first.
     */
    private fun findExistingData(data: E): E? {
        forEach {
            if (it == data)
                return it
        }
        return null
    }

    override fun add(element: @UnsafeVariance E): Boolean {
        val existing = findExistingData(element)
        return when {
            existing != null -> {
                updateProperties(existing, element)
                false
            }
            // Once full, new distinct elements are silently dropped; nothing is evicted.
            size < maxLength -> super.add(element)
            else -> false
        }
    }
}
