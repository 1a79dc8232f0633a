/*
 * Builds a LuaViewContainer for a URL, adds it to the parent and wraps it in a handle whose
 * dispose destroys it.
 */
package com.talvetra.android.router.momo.business.lua

import android.text.TextUtils
import android.widget.FrameLayout
import com.talvetra.momo.luaview.LuaViewContainer

internal class LuaContainerFactoryImpl : LuaContainerFactory {

    override fun createContainer(parent: FrameLayout, url: String): LuaContainerHandle? {
        // An empty URL gives null and adds nothing to the parent.
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val luaViewContainer = LuaViewContainer(parent.context)
        // -1 is MATCH_PARENT in both directions, and gravity 80 is Gravity.BOTTOM.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = 80
        luaViewContainer.layoutParams = layoutParams
        luaViewContainer.setUrl(url)
        parent.addView(luaViewContainer)
        return LuaContainerHandleImpl(luaViewContainer)
    }

    private class LuaContainerHandleImpl(private val luaViewContainer: LuaViewContainer) : LuaContainerHandle {

        override fun dispose() {
            luaViewContainer.destroy()
        }
    }

}
