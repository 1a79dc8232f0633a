package com.talvetra.momo.universe.util

import android.content.Context
import com.talvetra.momo.navigation.GotoDispatcher

/**
 * The universe's jumps, run as gotos: the task center, a user's universe profile.
 */
object UniverseJumpUtil {
    @JvmStatic
    fun gotoTask(context: Context) {
        GotoDispatcher.create("[|goto_universe_task|]", context).dispatch()
    }

    @JvmStatic
    fun gotoProfile(context: Context, userId: String) {
        GotoDispatcher.create("[|goto_universe_profile|$userId]", context).dispatch()
    }
}
