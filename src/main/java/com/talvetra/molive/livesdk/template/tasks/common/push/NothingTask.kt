package com.talvetra.molive.livesdk.template.tasks.common.push

import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.chain.ChainTask

/**
 * Ends a chain: does nothing and passes on.
 */
class NothingTask(name: String) : ChainTask(name) {
    override fun run(chain: ChainGroup<*>) {
        chain.proceed(this)
    }
}
