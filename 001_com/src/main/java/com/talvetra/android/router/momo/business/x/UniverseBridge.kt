/*
 * Implements UniverseRouter by forwarding the home-page check to HomePageConfig and library
 * opening to a Lua helper.
 */
package com.talvetra.android.router.momo.business.x

import com.talvetra.momo.homepage.config.HomePageConfig
import com.talvetra.momo.luaview.ud.UDUniverseOpenLibraryLuaHelp
import com.talvetra.momo.universe.router.UniverseRouter

class UniverseBridge: UniverseRouter {

    override fun isHomePageEnabled() = HomePageConfig.isEnabled()

    override fun openLibrary(
        key: String?,
        content: String?,
        sid: Long
    ) {
        // Passes key, content and sid through unchanged, with nulls forwarded as they are.
        UDUniverseOpenLibraryLuaHelp.openLibrary(key, content, sid)
    }
}
