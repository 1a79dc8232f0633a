/*
 * Adapts the OkHttp WebSocket API to WebSocketClient for one connecter. attachConnecter must run
 * before connect, because it creates the listener that receives every socket callback. connect
 * builds or reuses the HTTP client, resets the listener's flags and opens a new socket, and close
 * marks the listener as releasing first.
 */
package com.talvetra.android.websocket.client

import android.net.Uri
import com.talvetra.android.websocket.base.BaseWebSocketConnecter
import com.talvetra.android.websocket.base.WSException
import com.talvetra.android.websocket.base.WebSocketClient
import com.talvetra.android.websocket.config.WebSocketConfig
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLogHelper
import com.talvetra.android.websocket.logger.WSLoggerType
import com.talvetra.http.client.HttpClient
import okhttp3.Request
import okhttp3.WebSocket

class OkWebSocketClient : WebSocketClient {

    private var webSocket: WebSocket? = null
    private var httpClient: HttpClient? = null
    private var connecter: BaseWebSocketConnecter<*, *>? = null
    private var listener: OkWebSocketListener? = null

    private fun buildClient(config: WebSocketConfig): HttpClient {
        // The first built client is reused, so timeouts and ping settings from later configs are
        // ignored.
        httpClient?.let {
            return it
        }

        val builder = HttpClient.Builder()
        builder.connectTimeout(config.getTimeout())
        builder.readTimeout(config.getTimeout())
        builder.writeTimeout(config.getTimeout())
        // Automatic pings need both flags; otherwise no ping interval is set.
        if (config.isConnectPing() && config.isAutoPing()) {
            builder.pingInterval(config.getPingInterval().toInt())
        }
        val client = builder.build()

        httpClient = client
        return client
    }

    private fun buildRequest(config: WebSocketConfig): Request {
        val builder = Request.Builder()
        builder.url(config.getUrl())

        val uri = Uri.parse(config.getUrl())
        builder.addHeader("Host", if (uri.port != -1) "${uri.host}:${uri.port}" else uri.host)
        val origin = "https://${uri.host}"
        builder.addHeader("Origin", origin)
        return builder.build()
    }

    override fun close(code: Int, reason: String) {
        try {
            connecter?.let { c ->
                c.logger?.logAction(
                    c.channelType,
                    WSLoggerType.SOCKET,
                    WSAction.close,
                    null,
                    c.buildCloseJson(code, reason)
                )
            }
            // Set first, so an onFailure raised by cancel or close below is logged and not
            // reported as a failure state.
            listener?.markReleasing()
            // A socket that never opened and has not failed is dropped at once by cancel, and
            // close is still called after it.
            if (listener?.isOpened == false && listener?.isFailureNotified == false) {
                webSocket?.cancel()
            }
            webSocket?.close(code, reason)
        } catch (e: Exception) {
            connecter?.let { c ->
                c.logger?.logAction(
                    c.channelType, WSLoggerType.SOCKET,
                    WSAction.closeError, WSLogHelper.buildErrorMessage(e, "socket close error")
                )
            }
        }
    }


    override fun connect(config: WebSocketConfig) {
        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.connectBegin
            )
        }
        // Outside the try, so an error while building the client reaches the caller instead of
        // becoming a fail state.
        val client = buildClient(config)
        try {
            val request = buildRequest(config)
            // Clears flags left from the previous socket, including the releasing mark set by
            // close.
            listener?.reset()
            webSocket = client.newWebSocket(request, listener)
        } catch (e: Exception) {
            connecter?.sendFailState(
                WSException(
                    2001,
                    "create request error", e
                )
            )
        }
    }

    override fun attachConnecter(connecter: BaseWebSocketConnecter<*, *>) {
        this.connecter = connecter
        listener = OkWebSocketListener(this, connecter)
    }

    override fun send(msg: String?): Boolean {
        // False when msg or the socket is null, or when OkHttp refuses the text because the socket
        // is closing, closed or its outgoing buffer is full; only this result is logged.
        val b = msg?.let { webSocket?.send(it) } ?: false
        connecter?.let { c ->
            c.logger?.logAction(
                c.channelType,
                WSLoggerType.SOCKET,
                WSAction.sendMessage,
                b.toString()
            )
        }
        return b
    }


}
