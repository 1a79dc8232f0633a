/*
 * Binds one handler to a socket connecter and relays that connecter's events to the handler. The
 * handler gets this channel as its session when the channel is built. Incoming text goes into a
 * forwarder only while the handler has a target, and failures become close callbacks. Closing
 * unregisters by the bar-type key and then releases the forwarder.
 */
package com.talvetra.android.websocket.base

import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.js.valueOrDefault
import org.json.JSONObject
import unnamed.MessageForwarder

/**
 * 一个websocket通道
 */
open class BaseChannel(val connecter: BaseWebSocketConnecter<*, *>, private val connectConfig: WebConnectConfig, val callback: AbstractWebViewHandler?) : WebViewHandler {

    /**
     * Incoming text is queued and passed on at the configured aggInterval, not delivered at once.
     */
    private val msgForwarder: MessageForwarder = MessageForwarder(this, flushInterval = connectConfig.getSocketConfig().getAggInterval(), logger = connecter.logger)

    init {
        callback?.setSession(this)
    }

    override fun onOpen(webSocket: WebSocketClient?) {

        callback?.onConnected()
    }

    override fun onClosing(webSocket: WebSocketClient?, code: Int, reason: String?) {

    }

    override fun onMessage(webSocket: WebSocketClient?, text: String?) {

        // Text that arrives while the handler has no target is dropped rather than queued.
        if (isAvailable) {

            msgForwarder.enqueue(text)
        }
    }

    override fun onFailure(webSocket: WebSocketClient?, e: Throwable?) {

        if (e is WSException) {

            // A WSException keeps its own code and message; other failures use the fixed code
            // below.
            callback?.onClosed(e.code, e.msg)

        } else {

            //当连接击穿时回调webview
            callback?.onClosed(2000, "websocket connect error")
        }
    }

    open fun sendMessage(msg: String?) {

        connecter?.sendMessage(msg)
    }

    open fun handleServerMsg(serverMsg: JSONObject, jsonStr: String?, msgType: WSConstant.MsgType) {


    }

    override val isAvailable: Boolean get() {

        // A missing callback counts as unavailable, so all incoming text is dropped.
        return callback?.hasTarget() ?: false
    }

    open fun getConnecterName(): String {

        return connecter.uniqueId
    }

    override fun onClosed(webSocket: WebSocketClient?, code: Int, reason: String?) {

        callback?.onClosed(code, valueOrDefault(reason))
    }

    override val key: String
        get() = connectConfig.getBarType() ?: ""

    open fun close() {

        // Unregistering uses the same key that the key property derives from the bar type.
        connecter.unregisterWebViewAsync(key)

        msgForwarder.release()
    }
}
