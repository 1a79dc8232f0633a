package com.talvetra.momo.innergoto.matcher

import android.content.Intent

/**
 * Turns what opens a page (a url, or an intent from a link) into the goto that opens it: a goto
 * stays as it is, any other url is opened by the "url" goto; afrom and the source message id go
 * into the goto's params.
 */
object GotoMatcher {
    @JvmStatic
    fun match(url: String, afrom: String): String = match(url, afrom, null)

    @JvmStatic
    fun match(url: String, afrom: String, sourceMessageId: String?): String {
        if (url.startsWith("[") && url.endsWith("]")) return url
        val params = StringBuilder("url=").append(url).append("&afrom=").append(afrom)
        sourceMessageId?.let { params.append("&source_message_id=").append(it) }
        return "[|url|$params]"
    }

    /** The goto of an intent: its "goto" extra, else its data url; "" when it has neither. */
    @JvmStatic
    fun match(intent: Intent, isFromOtherProcess: Boolean): String {
        intent.getStringExtra("goto")?.let { return it }
        val url = intent.dataString ?: return ""
        return match(url, if (isFromOtherProcess) "other_process" else "")
    }
}
