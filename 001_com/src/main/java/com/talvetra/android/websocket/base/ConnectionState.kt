package com.talvetra.android.websocket.base

/**
 * Connection snapshot; code is always required, client and exception are optional.
 */
data class ConnectionState(
    val state: State,
    val client: WebSocketClient? = null,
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
