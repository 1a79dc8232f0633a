/*
 * Defines the socket operations a connecter drives; send returns whether the text was accepted.
 */
package com.talvetra.android.websocket.base

import com.talvetra.android.websocket.config.WebSocketConfig

interface WebSocketClient {

    fun attachConnecter(connecter: BaseWebSocketConnecter<*,*>)

    fun connect(config: WebSocketConfig)

    /**
     * 关闭socket
     */
    fun close(code: Int, reason: String)

    fun send(msg: String?): Boolean

}
