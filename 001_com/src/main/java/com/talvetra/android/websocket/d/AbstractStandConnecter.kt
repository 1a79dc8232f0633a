/*
 * Base for stand-channel connecters, built on BaseWebSocketConnecter and typed to ConnectSession
 * and ConnecterBridge. It reports ChannelType.StandChannel, gives the base class a ConnecterBridge
 * as its dispatcher and keeps two JSON copies of the config log, one for records and one for close
 * events. Subclasses only choose the socket client.
 */
package com.talvetra.android.websocket.d

import com.talvetra.android.websocket.base.BaseWebSocketConnecter
import com.talvetra.android.websocket.base.ChannelType
import com.talvetra.android.websocket.base.WebSocketConnecterAware
import com.talvetra.android.websocket.base.WebViewDispatcher
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.logger.WSLogHelper
import com.talvetra.android.websocket.logger.WSLogger
import org.json.JSONObject

abstract class AbstractStandConnecter(okConnecterKey: String,
                                      private val config: WebConnectConfig,
                                      private val listener: WebSocketConnecterAware,
                                      private val logger2: WSLogger?) : BaseWebSocketConnecter<ConnectSession, ConnecterBridge>(okConnecterKey, config.getSocketConfig(), listener, logger2) {

    private val okConnecterKey: String = okConnecterKey

    override fun getChannelType(): ChannelType
        = ChannelType.StandChannel


    /**
     * Built once at construction from the config and the base class's uniqueId. getRecordJson
     * returns this same object on every call.
     */
    private val logData = WSLogHelper.buildConfigLog(config, uniqueId)

    private val mErrorLogData = WSLogHelper.buildConfigLog(config, uniqueId)

    override fun getRecordJson() = logData

    /**
     * Each read of this property creates a new ConnecterBridge bound to this connecter.
     */
    val handlerCallback: ConnecterBridge
        get() =ConnecterBridge(this@AbstractStandConnecter)

    /**
     * Writes ec and em into the one shared error record and returns it, so each close overwrites
     * the code and message from the previous close.
     */
    override fun buildCloseJson(code: Int, em: String?): JSONObject {
        mErrorLogData.put("ec", code).put("em", em)
        return mErrorLogData
    }

    override fun createDispatcher(): ConnecterBridge {
        return handlerCallback
    }


}
