/*
 * Creates a Lua view inside a parent layout from a URL.
 */
package com.talvetra.android.router.momo.business.lua

import android.widget.FrameLayout

interface LuaContainerFactory {

    fun createContainer(parent: FrameLayout, url: String): LuaContainerHandle?

}
