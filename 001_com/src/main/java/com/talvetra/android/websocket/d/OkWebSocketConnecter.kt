/*
 * Completes the stand-channel connecter by choosing the socket client: createChannel returns a new
 * OkWebSocketClient on each call. The channel type, log records and dispatcher come from
 * AbstractStandConnecter, and the constructor arguments pass through to it unchanged.
 */
package com.talvetra.android.websocket.d

import com.talvetra.android.websocket.base.WebSocketClient
import com.talvetra.android.websocket.base.WebSocketConnecterAware
import com.talvetra.android.websocket.client.OkWebSocketClient
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.logger.WSLogger

class OkWebSocketConnecter(
        private val okConnecterKey: String, private val okconfig: WebConnectConfig, private val listener: WebSocketConnecterAware, private val logger2: WSLogger?) : AbstractStandConnecter(okConnecterKey, okconfig, listener, logger2) {

    override fun createChannel(): WebSocketClient {
        return OkWebSocketClient()
    }
}
