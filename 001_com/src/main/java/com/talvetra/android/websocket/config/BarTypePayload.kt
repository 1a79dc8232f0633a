/*
 * JSON payload holding only the bar type, nested by register and unregister messages.
 */
package com.talvetra.android.websocket.config

import org.json.JSONObject

class BarTypePayload : JSONObject() {

    fun withBarType(barType: String?): BarTypePayload {
        put("barType", barType)
        return this
    }
}
