package com.talvetra.momo.message.sayhi.task

import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.greet.GreetHelper

/**
 * Checks off the main thread whether greeting needs a recharge first; the callback gets the answer
 * (false on an error).
 */
class GreetCheckTask(private val callback: (Boolean) -> Unit) : TaskExecutor.Task<Any, Any, Boolean>() {
    override fun executeTask(params: Array<Any?>?): Boolean = GreetHelper.isGreetNeedPay()

    override fun onTaskSuccess(result: Boolean) = callback(result)

    override fun onTaskError(e: Exception) = callback(false)
}
