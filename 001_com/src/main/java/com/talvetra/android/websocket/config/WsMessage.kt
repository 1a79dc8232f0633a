/*
 * Builds outgoing socket messages as JSON objects with the keys msg_id, type, client_time and
 * data. Chained setters each write one key and return the same instance. Each build method fills
 * all four keys in one pass, using a fresh id from IdGenerator and the current time in
 * milliseconds as a string, then serialises the object. Since builders write into the receiver, a
 * second build on the same instance overwrites the first one's keys.
 */
package com.talvetra.android.websocket.config

import com.talvetra.android.websocket.js.IdGenerator
import org.json.JSONObject

class WsMessage : JSONObject() {

    fun withMsgId(msgId: String?): WsMessage {
        put("msg_id", msgId)
        return this
    }

    fun withData(data: JSONObject?): WsMessage {
        put("data", data)
        return this
    }

    /**
     * Compact serialisation via JSONObject.toString, without indentation.
     */
    fun toJsonString(): String {
        return toString()
    }

    /**
     * The AuthPayload is nested as a JSON object under data, not as an embedded string.
     */
    fun buildAuthMessage(sauth: AuthPayload): String {

        return this.withMsgId(IdGenerator.instance.nextId())
                .withType("Sauth2")
                .withClientTime(System.currentTimeMillis().toString())
                .withData(sauth).toJsonString()

    }

    fun buildPingMessage(): String {

        return this.withMsgId(IdGenerator.instance.nextId())
                .withType("Ping2")
                .withClientTime(System.currentTimeMillis().toString())
                .withData(null).toJsonString()

    }

    fun withType(type: String?): WsMessage {
        put("type", type)

        return this
    }

    fun withClientTime(clientTime: String): WsMessage {

        put("client_time", clientTime)

        return this
    }

    /**
     * Register and unregister differ only in the type string. Both wrap the bar type in a new
     * BarTypePayload.
     */
    fun buildRegisterMessage(barType: String?): String {

        return this.withMsgId(IdGenerator.instance.nextId())
                .withType("Register")
                .withClientTime(System.currentTimeMillis().toString())
                .withData(BarTypePayload().withBarType(barType)).toJsonString()

    }

    fun buildUnregisterMessage(barType: String?): String {

        return this.withMsgId(IdGenerator.instance.nextId())
                .withType("Unregister")
                .withClientTime(System.currentTimeMillis().toString())
                .withData(BarTypePayload().withBarType(barType)).toJsonString()

    }


}
