package com.talvetra.android.websocket.logger

import com.talvetra.android.websocket.base.ChannelType
import org.json.JSONObject

/**
 * Defaults live here; callers may leave out msg, e and record.
 */
interface WSLogger {

    fun logError(channelType: ChannelType,type: WSLoggerType, action: WSAction, msg: String? = null, e: Throwable? = null)

    fun logAction(channelType: ChannelType,type: WSLoggerType, action: WSAction, msg: String? = null,record: JSONObject? = null)
}
