package com.talvetra.router.core

import com.cosmos.mdlog.MDLog
import com.talvetra.log.report.annotation.Extras
import com.talvetra.log.report.annotation.Report
import com.talvetra.log.report.annotation.Tag
import com.talvetra.log.report.annotation.Value
import java.lang.reflect.Proxy

/**
 * Makes reporters from their interfaces: a call of a method marked @Report writes one report line
 * (module, event, status, then the @Tag, @Value and @Extras arguments) to the app log under the tag
 * "Report". One reporter per interface.
 */
object RouterRegistry {
    const val TAG = "Report"
    private val reporters = HashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> get(type: Class<T>): T = synchronized(reporters) {
        type.cast(reporters.getOrPut(type) {
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                val report = method.getAnnotation(Report::class.java) ?: return@newProxyInstance null
                val line = StringBuilder("${report.module} ${report.event} ${report.status}")
                method.parameterAnnotations.forEachIndexed { i, annotations ->
                    for (annotation in annotations) {
                        when (annotation) {
                            is Tag -> line.append(" tag=").append(args[i])
                            is Value -> line.append(" value=").append(args[i])
                            is Extras -> line.append(" extras=").append(args[i])
                        }
                    }
                }
                MDLog.i(TAG, "%s", line)
                null
            }
        })
    }
}
