/*
 * Tags which component a log entry comes from, and is passed to every WSLogger call.
 */
package com.talvetra.android.websocket.logger

enum class WSLoggerType {
    BRIDGE,
    CONNECTER,
    MESSAGER,
    SOCKET,
    MANAGER,
    FORWARDER
}
