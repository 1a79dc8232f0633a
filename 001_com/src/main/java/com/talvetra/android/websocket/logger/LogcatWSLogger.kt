/*
 * Writes WSLogger events to Logcat under the tag WS. Errors go out at error level along with the
 * throwable, and actions go out at debug level.
 */
package com.talvetra.android.websocket.logger

import android.util.Log
import com.talvetra.android.websocket.base.ChannelType
import org.json.JSONObject

class LogcatWSLogger : WSLogger {
    override fun logError(channelType: ChannelType,type: WSLoggerType, action: WSAction, msg: String?, e: Throwable?) {
        Log.e("WS", "ChannelType:${channelType}-->${type}->$action-->$msg", e)
    }

    override fun logAction(channelType: ChannelType,type: WSLoggerType, action: WSAction, msg: String?, msgData: JSONObject?) {
        // The msg and msgData parts appear only when they are non-null. For example, msg "hi" with
        // no data makes the line end "->connectOpened -->msg:hi".
        Log.d("WS", "ChannelType:${channelType}-->${type}->$action ${msg?.let{"-->msg:$it"}?:""}${msgData?.let { "-->msgData:$it" }?:""}")
    }

}
