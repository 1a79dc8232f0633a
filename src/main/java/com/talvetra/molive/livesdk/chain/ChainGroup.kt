package com.talvetra.molive.livesdk.chain

import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.mediasdk.template.ErrorType
import com.talvetra.molive.mediasdk.template.SdkMasterTemplate

/**
 * The task chains a template runs, each step after the one before; a failed step stops its chain
 * and is the template's media error. Once stopped, late steps do nothing.
 */
class ChainGroup<D>(val name: String) {
    private val chains = ArrayList<ChainTask>()
    private var running = 0
    var template: SdkMasterTemplate<D>? = null
        private set
    var stopped = false
        private set

    fun addTaskChain(first: ChainTask) {
        chains.add(first)
    }

    fun start(template: SdkMasterTemplate<D>) {
        this.template = template
        running = chains.size
        chains.forEach { it.run(this) }
    }

    fun stop() {
        stopped = true
    }

    fun proceed(task: ChainTask) {
        if (stopped) return
        val next = task.nextTask
        if (next != null) {
            next.run(this)
        } else if (--running == 0) {
            template?.onChainDone()
        }
    }

    fun fail(task: ChainTask, error: TaskChainException) {
        if (stopped) return
        stopped = true
        template?.notifyError(ErrorType.MediaError, error)
    }
}
