package com.talvetra.android.websocket.logger

import com.talvetra.android.websocket.base.ChannelType
import org.json.JSONObject

/**
 * Defaults live here; callers may leave out msg, e and msgData.
 */
interface WSLogger {

    fun error(channelType: ChannelType,type: WSLoggerType, action: WSAction, msg: String? = null, e: Throwable? = null)

    fun action(channelType: ChannelType,type: WSLoggerType, action: WSAction, msg: String? = null,msgData: JSONObject? = null)
}
