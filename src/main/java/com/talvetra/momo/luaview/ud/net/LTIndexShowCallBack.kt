package com.talvetra.momo.luaview.ud.net

/**
 * The Lua page's index-show callback: a page registers its dispatcher, and the native side's
 * events reach it while it is registered.
 */
class LTIndexShowCallBack {
    class Dispatcher private constructor(private val callback: (String?, Map<*, *>?) -> Unit) {
        fun dispatch(event: String?, params: Map<*, *>?) = callback(event, params)

        companion object {
            @Volatile
            private var instance: Dispatcher? = null

            @JvmStatic
            fun getInstance(): Dispatcher? = instance

            /** A null callback unregisters. */
            @JvmStatic
            fun register(callback: ((String?, Map<*, *>?) -> Unit)?) {
                instance = callback?.let { Dispatcher(it) }
            }
        }
    }
}
