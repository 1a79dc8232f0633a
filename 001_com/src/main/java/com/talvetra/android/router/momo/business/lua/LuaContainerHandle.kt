/*
 * Lets the caller release a container that the factory created.
 */
package com.talvetra.android.router.momo.business.lua

interface LuaContainerHandle {
    fun dispose()
}
