/*
 * Pairs each message type with the string name it carries on the wire.
 */
package com.talvetra.android.websocket.base

object WSConstant {

    enum class MsgType(val typeStr: String) {
        SAUTH("Sauth"), SAUTH2("Sauth2"), REGISTER("Register"), UNREGISTER("Unregister"),
        PING2("Ping2"), PONG2("Pong2"), MSG("RegMsg"), OTHER("Other")
    }
}
