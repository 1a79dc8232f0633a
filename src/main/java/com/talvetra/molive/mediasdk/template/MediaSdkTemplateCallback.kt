package com.talvetra.molive.mediasdk.template

import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.mediasdk.config.MediaSdkConfig

/** What a viewer's template asks its room: how to handle an error (true: handled). */
open class MediaSdkTemplateCallback<C : MediaSdkConfig> {
    open fun onError(mediaSdkTemplate: MediaSdkTemplate<C>, errorType: ErrorType, e: TaskChainException?): Boolean = false
}
