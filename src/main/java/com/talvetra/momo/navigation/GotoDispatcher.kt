package com.talvetra.momo.navigation

import android.content.Context
import com.talvetra.android.router.momo.GotoRouter
import info.xudshen.android.appasm.AppAssembler

/**
 * Runs one goto in a context through the app's GotoRouter.
 */
class GotoDispatcher private constructor(private val goto: String?, private val context: Context) {
    /** False when no handler takes the goto. */
    fun dispatch(): Boolean = AppAssembler.getService(GotoRouter::class.java).executeGoto(goto, context)

    companion object {
        @JvmStatic
        fun create(goto: String?, context: Context) = GotoDispatcher(goto, context)
    }
}
