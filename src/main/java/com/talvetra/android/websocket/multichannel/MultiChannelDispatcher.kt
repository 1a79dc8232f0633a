package com.talvetra.android.websocket.multichannel

import com.talvetra.android.websocket.base.AuthResult
import com.talvetra.android.websocket.base.WSConstant.MsgType
import com.talvetra.android.websocket.base.WebSocketClient
import com.talvetra.android.websocket.base.WebViewDispatcher
import com.talvetra.android.websocket.config.AuthPayload
import com.talvetra.android.websocket.config.WsMessage
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLoggerType
import org.json.JSONException
import org.json.JSONObject

/**
 * The multi-channel protocol on the shared socket: it sends Sauth2 and Ping2 and reads what the
 * server sends: the Sauth2 result, Pong2, the Register result, and RegMsg messages, which go to the
 * channel registered under the message's bar type.
 */
class MultiChannelDispatcher(private val connecter: AbstractMultiChannelConnecter) :
    WebViewDispatcher<MultiChannel>(connecter) {

    fun sendAuth() {
        val config = connecter.config
        val auth = AuthPayload().withRole(config.getRole()).withMomoid(config.getMomoid())
            .withRoomId(config.getRoomId()).withToken(config.getToken())
            .withBarType(config.getBarType()).withUa(config.getWebUa())
            .withClientUa(config.getClientUa())
        connecter.writeMessage(WsMessage().buildAuthMessage(auth))
    }

    fun sendPing() {
        connecter.writeMessage(WsMessage().buildPingMessage())
    }

    /**
     * Each channel compares its bar type with the one the socket authenticated for; one that
     * differs registers its own.
     */
    fun onAuthSuccess(barType: String?) {
        for (channel in webViews.values.toList()) {
            channel.checkAuthBar(barType)
        }
    }

    override fun onMessage(client: WebSocketClient?, msg: String?) {
        val json = try {
            JSONObject(msg ?: return)
        } catch (e: JSONException) {
            connecter.logger?.logError(connecter.channelType, WSLoggerType.MESSAGER, WSAction.onMessageParseError, msg, e)
            return
        }
        val barType = json.optJSONObject("data")?.optString("barType")
        val result = AuthResult(json.optInt("ec"), json.optString("em"))
        when (json.optString("type")) {
            MsgType.SAUTH2.typeStr -> if (result.isSuccess()) connecter.onAuthSuccess(barType)
                else connecter.onAuthFailed(result.getCode(), result.getMessage())
            MsgType.PONG2.typeStr -> connecter.restartPing()
            MsgType.REGISTER.typeStr -> if (result.isSuccess()) connecter.onRegisterBarTypeSuccess(barType)
            MsgType.MSG.typeStr -> webViews[barType]?.takeIf { it.isAvailable }?.onMessage(client, msg)
        }
    }
}
