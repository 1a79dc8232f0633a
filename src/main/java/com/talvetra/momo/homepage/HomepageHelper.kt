package com.talvetra.momo.homepage

import com.talvetra.momo.AppLifecycle
import com.talvetra.momo.maintab.MaintabActivity

/**
 * The home screen is ready once it is open.
 */
object HomepageHelper {
    @JvmStatic
    fun isHomeReady(): Boolean = AppLifecycle.lifecycleStack.any { it is MaintabActivity }
}
