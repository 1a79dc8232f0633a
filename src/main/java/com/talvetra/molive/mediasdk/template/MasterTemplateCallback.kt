package com.talvetra.molive.mediasdk.template

import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.mediasdk.creator.StreamTaskCreator
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * What an anchor's template asks its room: the push chain and its preview stream, whether it may
 * start (onVerify), how a stop the room asks for ends the room's feature (onStop), and how an
 * error nobody handles (onError false) ends the room (onPreStop).
 */
abstract class MasterTemplateCallback<D> {
    abstract fun createPushChain(sdkMasterTemplate: SdkMasterTemplate<D>, chainData: D, publisher: Publisher, notify: Boolean): ChainGroup<D>

    abstract fun onStartPreview(mediaSdkTemplate: SdkMasterTemplate<D>, chainData: D, fromForce: Boolean): StreamTaskCreator

    abstract fun onPreStop(sdkMasterTemplate: SdkMasterTemplate<D>): Boolean

    abstract fun onStop(sdkMasterTemplate: SdkMasterTemplate<D>): Boolean

    abstract fun onVerify(sdkMasterTemplate: SdkMasterTemplate<D>): Boolean

    open fun onError(sdkMasterTemplate: SdkMasterTemplate<D>, errorType: ErrorType, e: TaskChainException?): Boolean = false
}
