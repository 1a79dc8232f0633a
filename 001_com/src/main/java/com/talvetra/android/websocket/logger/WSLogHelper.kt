/*
 * Builds JSON records and text messages for WebSocket logging. buildConfigLog gathers the
 * channel's config fields, then calls addDnsInfo to record whether the URL's host goes through the
 * MDDNSEntrance lookup and what the URL becomes with the host it returns. AbstractStandConnecter
 * keeps these records, and buildErrorMessage turns a throwable into short text.
 */
package com.talvetra.android.websocket.logger

import android.net.Uri
import android.text.TextUtils
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.mmdns.MDDNSEntrance
import org.json.JSONObject

object WSLogHelper {
    /**
     * 添加dns信息
     */
    private fun addDnsInfo(url: String?, connectionTrack: JSONObject?) {
        // Whenever url is non-null, sets both useDns and ipUrl. useDns is 1 only when DNS is used
        // for the host and the lookup returns a different host, which replaces the first match of
        // the host text in url. An empty host, an unused or equal answer, or any exception leaves
        // useDns at 0 with the original url. connectionTrack must be non-null.
        if (url != null) {
            val mUri = Uri.parse(url)
            var host = mUri.host
            if (host == null) {
                host = ""
            }
            if (TextUtils.isEmpty(host)) {
                connectionTrack!!.put("useDns", 0)
                connectionTrack.put("ipUrl", url)
            } else {
                try {
                    if (MDDNSEntrance.getInstance().useDNS(host)) {
                        val ip = MDDNSEntrance.getInstance().getUsableHost(host)
                        if (TextUtils.equals(ip, host)) {
                            connectionTrack!!.put("useDns", 0)
                            connectionTrack.put("ipUrl", url)
                        } else {
                            val newUrl = url.replaceFirst(host, ip)
                            connectionTrack!!.put("useDns", 1)
                            connectionTrack.put("ipUrl", newUrl)
                        }
                    } else {
                        connectionTrack!!.put("useDns", 0)
                        connectionTrack.put("ipUrl", url)
                    }
                } catch (e: Exception) {
                    connectionTrack!!.put("useDns", 0)
                    connectionTrack.put("ipUrl", url)
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Returns defaultMsg only when the throwable is null. Otherwise it builds a cause line when
     * the cause's message is non-empty, then the message line, then at most the first five frames
     * in the form class(file:line), since the loop stops once i passes 4.
     */
    fun buildErrorMessage(th: Throwable?, defaultMsg: String): String? {
        if (th != null) {
            val stackTraces = th.stackTrace
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(th.cause?.message)) {
                sb.append("cause:").append(th.cause?.message).append("\n")
            }
            sb.append(th.message).append("\n")
            if (stackTraces != null) {
                for ((i, element) in stackTraces!!.withIndex()) {
                    if (i > 4) {
                        break
                    }
                    sb.append(element.className).append("(").append(element.fileName).append(":").append(element.lineNumber).append(")").append("\n")
                }
            }
            return sb.toString()
        }
        return defaultMsg
    }

    /**
     * A null config yields an empty object. The keys are barType, channelId, roomid, stand, url,
     * autoPing, pingInterval and accuInterval, where accuInterval holds getAggInterval(), followed
     * by useDns and ipUrl.
     */
    fun buildConfigLog(config: WebConnectConfig?, uniqueId: String?): JSONObject {
        if (config != null) {
            val log = JSONObject().put("barType", config.getBarType()).put("channelId", uniqueId).put("roomid", config.getRoomId()).put("stand", config.isStandChannel()).put("url", config.getSocketConfig().getUrl()).put("autoPing", config.getSocketConfig().isAutoPing()).put("pingInterval", config.getSocketConfig().getPingInterval()).put("accuInterval", config.getSocketConfig().getAggInterval())
            addDnsInfo(config.getSocketConfig().getUrl(), log)
            return log
        }
        return JSONObject()
    }
}
