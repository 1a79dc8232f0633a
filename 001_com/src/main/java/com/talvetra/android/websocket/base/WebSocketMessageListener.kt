/*
 * Adds delivery of incoming text to the lifecycle event callbacks.
 */
package com.talvetra.android.websocket.base

interface WebSocketMessageListener: WebSocketEventListener {

    fun onMessage(client: WebSocketClient?, msg: String?)
}
