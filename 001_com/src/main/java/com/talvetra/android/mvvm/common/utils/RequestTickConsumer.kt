/*
 * Consumer run for each Long emitted by an Rx stream while waiting for a masked phone number. On
 * the first tick that finds a non-empty number mask, it sets the shared started flag, cancels
 * tasks tagged intervalCount, disposes the subscription in disposableRef, dismisses the dialog and
 * notifies the listener.
 */
package com.talvetra.android.mvvm.common.utils

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.StringUtils
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.android.view.dialog.LoadingDialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * disposableRef is read when a tick arrives, so it can be filled after this consumer is built.
 */
internal class RequestTickConsumer(
    private val started: AtomicBoolean,
    private val intervalCount: Int,
    private val disposableRef: Ref.ObjectRef<Disposable?>,
    private val dialog: LoadingDialog?,
    private val listener: NumberRequestListener, private val intervalTime: Long
) : Consumer<Long> {

    override fun accept(t: Long) {
        onTick(t)
    }

    fun onTick(l: Long) {
        // Finishes only once, as soon as the number is available
        if (!started.get() && StringUtils.isNotEmpty(QuickLoginHelper.getNumberMask())) {
            started.set(true)
            TaskExecutor.cancelAllTasksByTag(intervalCount)
            disposableRef.element?.dispose(); releaseTask(dialog)
            onFinishNumberTask(listener)
        }
        MDLog.i("QuickLoginHelper", "checkOneKeyNumberRequest intervalTime=$l intervalCnt=$intervalTime")
    }

}
