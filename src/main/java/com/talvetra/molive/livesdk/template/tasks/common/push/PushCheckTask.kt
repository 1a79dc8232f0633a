/*
 * Runs as one step of a push chain: posts a publish-config request for the template's room, and
 * moves the chain on or fails it only when the answer arrives.
 */
package com.talvetra.molive.livesdk.template.tasks.common.push

import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.RoomPQueryPubRequest
import com.talvetra.molive.api.beans.RoomPQueryPub
import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.chain.ChainTask
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.media.ext.push.StreamProxy
import com.talvetra.molive.media.sdk.MediaCore
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * Before a push: asks the room's publish config (kept in StreamProxy) and sets the push engine;
 * with notify, the template's observers hear that the push was checked.
 */
class PushCheckTask(
    private val coreType: MediaCore.PushCoreType,
    private val publisher: Publisher,
    name: String,
    private val notify: Boolean
) : ChainTask(name) {
    override fun run(chain: ChainGroup<*>) {
        // The room id comes from the template's config; with no template or config, the request is
        // built with a null room id.
        RoomPQueryPubRequest(chain.template?.getConfig()?.getRoomId()).post(object : ResponseCallback<RoomPQueryPub>() {
            override fun onSuccess(bean: RoomPQueryPub?) {
                // The config is stored and the engine set before proceed, so later steps in the
                // chain find both already in place.
                StreamProxy.setRoomPQueryPub(bean)
                publisher.setPushCoreType(coreType)
                if (notify) {
                    // The event is this task's name, so observers can tell which step checked.
                    chain.template?.notifyEvent(name)
                }
                chain.proceed(this@PushCheckTask)
            }

            override fun onError(ec: Int, em: String?) {
                // The step name becomes the exception message and the error code its code; fail
                // stops the whole group, so steps still pending in other chains do nothing.
                chain.fail(this@PushCheckTask, TaskChainException(name, ec, Exception(em)))
            }
        })
    }
}
