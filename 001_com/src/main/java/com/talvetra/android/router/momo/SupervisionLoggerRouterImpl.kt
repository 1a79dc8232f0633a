/*
 * Sends supervision log events to the MiitInfoReporter that RouterRegistry returns.
 */
package com.talvetra.android.router.momo

import com.talvetra.mmutil.SupervisionLoggerRouter
import com.talvetra.router.core.RouterRegistry

class SupervisionLoggerRouterImpl : SupervisionLoggerRouter {
    override fun log(supervisionAct: SupervisionLoggerRouter.SupervisionAct, extraPairs: Map<String, String?>?) {
        // The reporter is looked up on every call, and the act's action and requireId are passed
        // with the extras, which may be null.
        RouterRegistry.get(MiitInfoReporter::class.java)
            .report(supervisionAct.action, supervisionAct.requireId, extraPairs)
    }
}
