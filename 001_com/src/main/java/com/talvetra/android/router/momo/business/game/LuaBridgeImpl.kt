/*
 * Passes a value to GameLuaRegistry under its name only when it is a LuaView; anything else,
 * including null, is dropped.
 */
package com.talvetra.android.router.momo.business.game

import com.talvetra.game.lua.GameLuaRegistry
import com.talvetra.momo.luaview.LuaView

class LuaBridgeImpl : LuaBridge2 {
    override fun register(name: String?, value: Any?) {
        if (value != null && value is LuaView) {
            GameLuaRegistry.register(name, value)
        }
    }
}
