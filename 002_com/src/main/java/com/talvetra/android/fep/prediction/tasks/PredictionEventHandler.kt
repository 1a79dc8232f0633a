/*
 * Forwards each request whose target page is not native to the dispatcher as a built page record;
 * requests to native pages are dropped here.
 */
package com.talvetra.android.fep.prediction.tasks

import com.talvetra.android.fep.prediction.PredictionManager.PageType
import com.talvetra.android.fep.prediction.PredictionManager.PredictionTask
import com.talvetra.android.fep.prediction.PredictionManager.RequestBuilder

class PredictionEventHandler : PredictionTask {
    override fun run(event: RequestBuilder) {
        if (event.to.pageType == PageType.Native) {
            return
        }
        PredictionTaskDispatcher.dispatch(event.build())
    }
}
