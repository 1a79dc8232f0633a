/*
 * Keyed message listener that reports whether it still accepts events.
 */
package com.talvetra.android.websocket.base

interface WebViewHandler : WebSocketMessageListener {

    val key: String
    val isAvailable: Boolean
}
