package com.talvetra.momo.luaview.ud.net

/**
 * The Lua page's room callback: the native side's events go to the dispatcher a Lua page registers.
 * No Lua page script runs in this part, so none is registered and the events are dropped.
 */
class LTRoomCallback {
    class Dispatcher private constructor() {
        fun dispatch(event: String?, params: Map<*, *>?) {}

        companion object {
            @JvmStatic
            fun getInstance(): Dispatcher? = null
        }
    }
}
