package com.talvetra.android.module.navigation

import com.talvetra.momo.navigation.GotoDispatcher
import com.talvetra.momo.navigation.GotoEvent

/**
 * Where goto events are posted: each runs through the goto router.
 */
class GotoEventBus private constructor() {
    fun post(event: GotoEvent) {
        GotoDispatcher.create(event.goto, event.context).dispatch()
    }

    companion object {
        private val instance = GotoEventBus()

        @JvmStatic
        fun getInstance() = instance
    }
}
