/*
 * Turns OkHttp socket callbacks into connecter state changes and received text, logging each one.
 * It keeps three flags that OkWebSocketClient reads and resets. opened runs from onOpen until a
 * failure, and failureNotified lets only the first failure after a reset or open become a FAILURE
 * state. releasing, set by a deliberate close, mutes later failures, while close and closing
 * callbacks are forwarded regardless.
 */
package com.talvetra.android.websocket.client

import com.talvetra.android.websocket.base.BaseWebSocketConnecter
import com.talvetra.android.websocket.base.ConnectionState
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLoggerType
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class OkWebSocketListener constructor(
    private val client: OkWebSocketClient,
    private val connecter: BaseWebSocketConnecter<*, *>?
) : WebSocketListener() {

    private var opened = false
    private var failureNotified = false
    private var releasing = false

    val isOpened: Boolean
        get() = opened

    val isFailureNotified: Boolean
        get() = failureNotified

    fun markReleasing() {
        releasing = true
    }

    /**
     * Called by the client before every new socket, so flags never carry over between sockets.
     */
    fun reset() {
        opened = false
        failureNotified = false
        releasing = false
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.connectClosed,
                null,
                c.getRecordJson()
            )
            // Reported even during a deliberate close, since only onFailure checks releasing.
            c.sendStateChange(ConnectionState(ConnectionState.State.DISCNNECTED, client, code, reason))
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.connectCloseing,
                null,
                c.buildCloseJson(code, reason)
            )
            c.sendStateChange(ConnectionState(ConnectionState.State.DISCONNECTING, client, code, reason))
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // A failure after close began is expected teardown, so it is only logged with the record
        // JSON.
        if (releasing) {
            connecter?.let { c ->
                c.logger?.logAction(
                    c.channelType, WSLoggerType.SOCKET,
                    WSAction.connectFail, "ignore release failure", c.getRecordJson()
                )
            }
            return
        }

        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.connectFail,
                t?.message
            )
        }
        // Cleared so the client's close sees the socket as not opened.
        opened = false
        if (!failureNotified) {
            failureNotified = true
            // Uses code -1, with the HTTP response text as reason, or null when no response came
            // back.
            connecter?.sendStateChange(
                ConnectionState(ConnectionState.State.FAILURE, client, -1, response?.toString(), t)
            )
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // The full text is logged here, while the dispatcher logs only its length.
        connecter?.let { c ->
            c.logger?.logAction(c.channelType, WSLoggerType.SOCKET, WSAction.receiveMessage, text)
            c.sendReceived(text)
        }
    }

    /**
     * Binary frames are decoded as UTF-8 and delivered through the same text path, so receivers
     * cannot tell the two frame types apart.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.receiveMessage,
                bytes.toString()
            )
            c.sendReceived(bytes.utf8())
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        opened = true
        // A fresh open re-arms failure reporting; CONNECTED carries code 0 and an empty reason.
        failureNotified = false
        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.connectOpened,
                response.toString()
            )
            c.sendStateChange(ConnectionState(ConnectionState.State.CONNECTED, client, 0, ""))
        }
    }
}
