package com.talvetra.momo.videochat

import com.talvetra.framework.statistics.event.StatisticsEvent
import com.talvetra.momo.util.statistics.StatisticsLogger

/**
 * A video chat event; post adds the extras, if any, and logs it.
 */
class VideoChatEvent(name: String) : StatisticsEvent(name) {
    fun post(extras: Map<String, String?>?) {
        extras?.let { params.putAll(it) }
        StatisticsLogger.log(this)
    }
}

/**
 * The "postdeliver" video chat event with its fields.
 */
fun postdeliver(action: String?, scene: String?, status: String?, buttoninfo: String?, clickTime: Int, position: String?): VideoChatEvent {
    val event = VideoChatEvent("postdeliver")
    event.put("action", action).put("scene", scene).put("status", status).put("buttoninfo", buttoninfo)
        .put("click_time", clickTime.toString()).put("position", position)
    return event
}
