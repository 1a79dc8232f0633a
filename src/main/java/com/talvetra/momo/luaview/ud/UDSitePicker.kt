package com.talvetra.momo.luaview.ud

import com.talvetra.momo.globalevent.GlobalEventManager

/**
 * Asks the Lua page to show its site picker: the "show_site_picker" global event to "lua", with the
 * picker's settings.
 */
object UDSitePicker {
    @JvmStatic
    fun showSitePicker(map: Map<String, Any>) {
        GlobalEventManager.getInstance().sendEvent(GlobalEventManager.Event("show_site_picker")
            .setDestinations("lua").setSource("native").setParams(map))
    }
}
