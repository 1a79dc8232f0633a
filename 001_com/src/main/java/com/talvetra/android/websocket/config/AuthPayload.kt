/*
 * Builds the authentication payload as a JSON object through chained setters, each writing one key
 * and returning the same instance. WsMessage.buildAuthMessage nests it under the data key of the
 * outgoing auth message.
 */
package com.talvetra.android.websocket.config

import org.json.JSONObject

class AuthPayload : JSONObject() {

    fun withRole(role: Int): AuthPayload {
        put("role", role)
        return this
    }

    /**
     * With a null argument, org.json's put removes the key instead of writing a JSON null, and the
     * same holds for the other nullable setters.
     */
    fun withMomoid(momoid: String?): AuthPayload {
        put("momoid", momoid)
        return this
    }

    fun withRoomId(roomId: String?): AuthPayload {
        put("roomid", roomId)
        return this
    }

    fun withToken(token: String?): AuthPayload {
        put("token", token)
        return this
    }

    fun withBarType(barType: String?): AuthPayload {
        put("barType", barType)
        return this
    }

    fun withUa(ua: String?): AuthPayload {
        put("ua", ua)
        return this
    }

    fun withClientUa(clientUa: String?): AuthPayload {
        put("clientUa", clientUa)
        return this
    }
}
