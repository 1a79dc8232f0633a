package com.talvetra.momo.mvp.maintab.mainimpl.launch.helper

/**
 * The goto the app was launched with (a deep link), kept until the home screen runs it.
 */
class LaunchGotoHelper private constructor() {
    @Volatile
    private var pendingGoto: String? = null

    fun getPendingGoto(): String? = pendingGoto

    fun setPendingGoto(goto: String?) {
        pendingGoto = goto
    }

    companion object {
        private val instance = LaunchGotoHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
