/*
 * Runs as one step of a push chain. It posts InitConfigRequest for the room with the push type
 * taken from the room's publish query. On success it stores the returned config in the shared push
 * info, attaches the stream plugin, starts the stream and notifies the anchor callback, then lets
 * the chain proceed. On failure it fails the chain with the request's error code and message.
 */
package com.talvetra.molive.social.live.component.cloudgame.core

import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.InitConfigBean
import com.talvetra.molive.livesdk.chain.ChainGroup
import com.talvetra.molive.livesdk.chain.ChainTask
import com.talvetra.molive.livesdk.chain.error.TaskChainException
import com.talvetra.molive.media.ext.push.StreamProxy
import com.talvetra.molive.mediasdk.base.query.MediaPubQuery
import com.talvetra.molive.mediasdk.creator.StreamTaskCreator
import com.talvetra.molive.mediasdk.wrapper.Publisher
import com.talvetra.molive.social.live.component.cloudgame.anchor.AnchorWindowCallback
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorView2
import com.talvetra.molive.social.live.component.cloudgame.plugins.CloudGameStreamPlugin
import com.talvetra.molive.social.live.component.cloudgame.request.InitConfigRequest

/**
 * Starts the cloud-game push: asks the room's game config (with the push type of the room's
 * publish config), pushes the game's picture, then hands the config and publish config to the
 * game (onGameEvent).
 */
class StartPushTask(
    name: String,
    private val streamPlugin: CloudGameStreamPlugin,
    private val callback: AnchorWindowCallback?,
    private val view: CloudGameAnchorView2?,
    private val publisher: Publisher,
    private val pushInfo: CloudGameData,
    private val creator: StreamTaskCreator
) : ChainTask(name) {
    override fun run(chain: ChainGroup<*>) {
        val pub = StreamProxy.getRoomPQueryPub()
        // A missing publish query, or any missing level in it, gives push type 0. The request and
        // the callback both receive that same value.
        val pushType = pub?.data?.pub?.push_type ?: 0
        // With no view, activity or live data, the room id sent is an empty string.
        val roomId = view?.liveActivity?.liveData?.roomId ?: ""
        InitConfigRequest(roomId, pushType).post(object : ResponseCallback<InitConfigBean>() {
            override fun onSuccess(bean: InitConfigBean?) {
                // If the chain was stopped while the request was pending, the reply is dropped. No
                // stream starts and the chain does not proceed.
                if (chain.stopped) return
                // A null bean still proceeds, with a null initConfig.
                pushInfo.initConfig = bean?.data
                // The plugin is attached before the stream starts, and the config is stored before
                // onGameEvent, so the callback sees this request's config.
                streamPlugin.attach(publisher)
                creator.startStream(publisher)
                callback?.onGameEvent(pushInfo, MediaPubQuery(pub), pushType)
                chain.proceed(this@StartPushTask)
            }

            override fun onError(ec: Int, em: String?) {
                // The failure carries the task name and error code. The message is wrapped in an
                // Exception, even when it is null.
                chain.fail(this@StartPushTask, TaskChainException(name, ec, Exception(em)))
            }
        })
    }
}
