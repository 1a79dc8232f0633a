package com.talvetra.android.websocket.base

/**
 * Connection snapshot; code is always required, webSocket and exception are optional.
 */
data class ConnectionState(
    val state: State,
    val webSocket: WebSocketClient? = null,
    val code: Int,
    val message: String?,
    val exception: Throwable? = null
) {

    enum class State{
        IDEL,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCNNECTED,
        FAILURE
    }
}
