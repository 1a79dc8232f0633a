/*
 * A concrete connecter that inherits all auth, ping and bar-type handling and only chooses the
 * transport: createChannel returns a new OkWebSocketClient each time it is called.
 */
package com.talvetra.android.websocket.multichannel

import com.talvetra.android.websocket.base.WebSocketClient
import com.talvetra.android.websocket.base.WebSocketConnecterAware
import com.talvetra.android.websocket.client.OkWebSocketClient
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.logger.WSLogger

class MultiConnecter (
    okConnecterKey: String,
    okconfig: WebConnectConfig,
    wsConnecterAware: WebSocketConnecterAware?,
    wsLogger: WSLogger?
) :
    AbstractMultiChannelConnecter(okConnecterKey, okconfig, wsConnecterAware, wsLogger) {
    override fun createChannel(): WebSocketClient? {
        return OkWebSocketClient();
    }
}
