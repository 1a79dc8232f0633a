/*
 * Opens channels on pooled socket connecters, keeping one map of shared connecters for each
 * channel kind. The config picks the kind and builds the key. The key decides whether an existing
 * connecter is reused or a new one is created and stored. Either way a fresh channel wraps the
 * connecter and is handed over through sendRegister. Multi keys leave out the handler, so handlers
 * with equal role, room and socket config share one connecter. Stand keys add the bar type and the
 * handler hash, so each handler gets its own connecter. Each connecter gets a listener that
 * removes its map entry by tag.
 */
package com.talvetra.android.websocket.manager

import com.talvetra.android.websocket.base.AbstractWebViewHandler
import com.talvetra.android.websocket.base.BaseChannel
import com.talvetra.android.websocket.base.BaseWebSocketConnecter
import com.talvetra.android.websocket.base.ChannelType
import com.talvetra.android.websocket.base.WebSocketConnecterAware
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.d.ConnectSession
import com.talvetra.android.websocket.d.OkWebSocketConnecter
import com.talvetra.android.websocket.logger.LogcatWSLogger
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLogger
import com.talvetra.android.websocket.logger.WSLoggerType
import com.talvetra.android.websocket.multichannel.MultiChannel
import com.talvetra.android.websocket.multichannel.MultiConnecter
import java.util.concurrent.ConcurrentHashMap

object ChannelManager {

    // Concurrent: a connecter drops its own entry from its handler thread.
    val multiChannels: MutableMap<String, MultiConnecter> = ConcurrentHashMap()

    /**
     * Stand connecters, keyed by buildStandKey and removed by standChannelListener.
     */
    val standChannels: MutableMap<String, OkWebSocketConnecter> = ConcurrentHashMap()

    /**
     * Every call goes through a null-safe call, so setting this to null turns off manager logging.
     */
    var logger: WSLogger? = LogcatWSLogger()

    /**
     * Passed to each new MultiConnecter; when that connecter calls bindConnecter, it logs the
     * destroy action and drops the entry stored under the connecter's tag.
     */
    private val multiChannelListener: WebSocketConnecterAware = object: WebSocketConnecterAware {
        override fun bindConnecter(connecter: BaseWebSocketConnecter<*,*>) {
            logger?.logAction(connecter.channelType, WSLoggerType.MANAGER, WSAction.destroyChannel, connecter.uniqueId)
            multiChannels.remove(connecter.tag)
        }
    }

    private val standChannelListener: WebSocketConnecterAware = object: WebSocketConnecterAware {
        override fun bindConnecter(connecter: BaseWebSocketConnecter<*,*>) {
            logger?.logAction(connecter.channelType, WSLoggerType.MANAGER, WSAction.destroyChannel, connecter.uniqueId)
            standChannels.remove(connecter.tag)
        }
    }

    private fun buildMultiKey(connectConfig: WebConnectConfig): String {
        // Handler is not part of the key: role 1, roomId "1", socket config hash 7 gives
        // "MultiChannel_1_1_7" for every WebView.
        return "MultiChannel_" + connectConfig.getRole() + "_" + connectConfig.getRoomId() + "_" + connectConfig.getSocketConfig().hashCode()
    }

    private fun buildStandKey(handler: AbstractWebViewHandler?, connectConfig: WebConnectConfig): String {

        // Example: role 1, roomId "1", barType "top", handler hash 42 and socket config hash 7
        // give "StandChannel_1_1_top_42_7".
        val id = handler?.hashCode() ?: "null"

        return "StandChannel_" + connectConfig.getRole() + "_" + connectConfig.getRoomId()+ "_" + connectConfig.getBarType() + "_" + id + "_" + connectConfig.getSocketConfig().hashCode()
    }

    /**
     * A null config returns null; otherwise isStandChannel picks the stand path and anything else
     * takes the multi path.
     */
    fun openChannel(handler: AbstractWebViewHandler?, config: WebConnectConfig?): BaseChannel? {
        return config?.let {
            if(it.isStandChannel()){
                createStandChannel(handler, it)
            }else{
                createMultiChannel(handler, it)
            }
        }
    }

    fun createMultiChannel(handler: AbstractWebViewHandler?, config: WebConnectConfig): BaseChannel? {

        // Without a handler no channel is built and nothing is added to the map.
        if(handler == null){
            return null
        }

        val key = buildMultiKey(config)

        try {

            val existing: MultiConnecter? = multiChannels[key]

            if (existing == null) {

                val connecter = MultiConnecter(key, config, multiChannelListener, logger)

                // The connecter is stored before registering, so a later call with the same key
                // reuses it.
                multiChannels[key] = connecter

                val channel: BaseChannel = MultiChannel(connecter, config, handler)

                logger?.logAction(ChannelType.MultiChannel, WSLoggerType.MANAGER, WSAction.registerWebView, connecter.uniqueId)

                connecter.sendRegister(channel)

                return channel
            }

            logger?.logAction(ChannelType.MultiChannel, WSLoggerType.MANAGER, WSAction.registerWebView, existing.uniqueId)

            // Reuse path: a new channel object is created on the shared connecter for this
            // handler.
            val channel: BaseChannel = MultiChannel(existing, config, handler)

            existing.sendRegister(channel)

            return channel

        } catch (e: Exception) {

            // Any exception is logged with the key and the method falls through to return null; an
            // entry stored before the failure stays in the map.
            logger?.logAction(ChannelType.MultiChannel, WSLoggerType.MANAGER, WSAction.registerWebViewFail, "$key: $e")
        }

        return null
    }

    fun createStandChannel(handler: AbstractWebViewHandler?, config: WebConnectConfig): BaseChannel? {

        if(handler == null){
            return null
        }

        val key = buildStandKey(handler, config)

        try {

            val existing: OkWebSocketConnecter? = standChannels[key]

            if (existing == null) {

                val connecter = OkWebSocketConnecter(key, config, standChannelListener, logger)

                standChannels[key] = connecter

                val channel: BaseChannel = ConnectSession(connecter, config, handler)

                logger?.logAction(ChannelType.StandChannel, WSLoggerType.MANAGER, WSAction.registerWebView, connecter.uniqueId)

                connecter.sendRegister(channel)

                return channel
            }

            logger?.logAction(ChannelType.StandChannel, WSLoggerType.MANAGER, WSAction.registerWebView, existing.uniqueId)

            val channel: BaseChannel = ConnectSession(existing, config, handler)

            existing.sendRegister(channel)

            return channel

        } catch (e: Throwable) {

            // This path catches Throwable, unlike the multi path, so errors are also logged here
            // and end in null.
            logger?.logAction(ChannelType.StandChannel, WSLoggerType.MANAGER, WSAction.registerWebViewFail, "$key: $e")
        }

        return null
    }

    /**
     * Returns the current logger, which may be null.
     */
    fun getLoggerInstance(): WSLogger?{
        return logger
    }
}
