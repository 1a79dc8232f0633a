package com.talvetra.molive.livesdk.chain

/**
 * One step of a template's task chain. run ends with chain.proceed(this) when the step is done,
 * or chain.fail(this, error); next appends a step at the chain's end.
 */
abstract class ChainTask(val name: String) {
    var nextTask: ChainTask? = null
        private set

    fun next(task: ChainTask): ChainTask {
        var last: ChainTask = this
        while (last.nextTask != null) {
            last = last.nextTask!!
        }
        last.nextTask = task
        return this
    }

    abstract fun run(chain: ChainGroup<*>)
}
