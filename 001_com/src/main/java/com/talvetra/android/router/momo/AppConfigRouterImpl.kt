/*
 * Applies a config handler by registering it with AppConfigHandlerRegistry under its declared
 * version. The enabled check and config value are read from MomoKit on each call.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.MomoKit
import com.talvetra.momo.mvp.maintab.mainimpl.appconfig.AppConfigHandlerRegistry

class AppConfigRouterImpl : AppConfigRouter {
    override fun applyConfig(handler: AppConfigRouter.ConfigHandler) {
        // This when covers both Type constants, so adding another constant requires a new branch
        // here.
        when (handler.type) {
            AppConfigRouter.Type.V1 -> AppConfigHandlerRegistry.registerV1Handler(handler)
            AppConfigRouter.Type.V2 -> AppConfigHandlerRegistry.registerV2Handler(handler)
        }
    }

    override fun isEnabled(): Boolean {
        return MomoKit.isAppConfigEnabled()
    }

    override fun getConfigValue(): String {
        return MomoKit.getAppConfigValue()
    }

}
