package com.talvetra.momo.luaview

import android.content.Intent
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.mmutil.app.AppContext

/**
 * Opens a Lua page by its script url in the Lua page screen.
 */
object LuaUrlLauncher {
    @JvmStatic
    fun open(url: String) {
        val context = AppContext.getContext()
        context.startActivity(Intent(context, LuaViewActivity::class.java)
            .putExtras(MLSBundleUtils.createBundle(MLSBundleUtils.createInitData(url)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
