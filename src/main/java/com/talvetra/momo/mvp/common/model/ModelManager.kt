package com.talvetra.momo.mvp.common.model

import java.util.concurrent.ConcurrentHashMap

/** The app's models (data sources), one instance of each class. */
object ModelManager {
    private val models = ConcurrentHashMap<Class<*>, Any>()

    /** Drops the models made so far; the next getModel makes each anew. */
    @JvmStatic
    fun init() = models.clear()

    @JvmStatic
    fun <T : Any> getModel(type: Class<T>): T = type.cast(models.getOrPut(type) { type.getDeclaredConstructor().newInstance() })
}
