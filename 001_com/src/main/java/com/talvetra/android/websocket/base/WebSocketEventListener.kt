/*
 * Receives connection lifecycle events, each paired with the client that raised them; a failure
 * may carry a null cause.
 */
package com.talvetra.android.websocket.base

interface WebSocketEventListener {

    fun onOpen(client: WebSocketClient?)

    fun onFailure(client: WebSocketClient?, t: Throwable?)

    fun onClosing(client: WebSocketClient?, code: Int, reason: String?)

    fun onClosed(client: WebSocketClient?, code: Int, reason: String?)
}
