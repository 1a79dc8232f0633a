package com.talvetra.android.module.luaview.router

import android.content.Context
import com.talvetra.momo.maingroup.manager.FrameConfig
import java.io.File

/**
 * What the universe's Lua pages ask of the app: frame settings, page navigation, the home switch
 * and the cache directory.
 */
interface LuaUniverseRouter {
    fun getFrameConfig(businessKey: String): FrameConfig

    fun navigate(context: Context, targetPage: String, params: HashMap<String, String>, prmParams: Map<String, Any>)

    fun switchToHomeUniverse(context: Context, params: HashMap<String, String>)

    fun isHomeReady(): Boolean

    fun getCacheDirectory(): File
}
