/*
 * Forwards throwables to the task error handler that AvatarFileService supplies. Cancelled
 * subscriptions and LoginModuleExceptions are dropped unless they are also a JsonParseException or
 * ModelMapException. Every other throwable is always forwarded.
 */
package com.talvetra.android.mvvm.common.exception

import com.talvetra.android.login.service.AvatarFileService
import info.xudshen.android.appasm.AppAssembler
import com.talvetra.android.mm.kobalt.domain.exception.JsonParseException
import com.talvetra.android.mm.kobalt.domain.exception.ModelMapException
import com.talvetra.android.mm.kobalt.domain.exception.ViewModelSubscribeCancelled

object ExceptionReporter {

    /**
     * Looked up once, on the first report, so the service must be registered before anything is
     * reported.
     */
    private val taskHandler by lazy {
        AppAssembler.getService(AvatarFileService::class.java).getTaskErrorHandler()
    }

    fun report(e: Throwable) {
        when {
            e is ViewModelSubscribeCancelled || e is LoginModuleException -> {
                when (e) {
                    is JsonParseException, is ModelMapException -> {
                        taskHandler.handle(e)
                    }
                }
            }
            else -> {
                taskHandler.handle(e)
            }
        }
    }
}
