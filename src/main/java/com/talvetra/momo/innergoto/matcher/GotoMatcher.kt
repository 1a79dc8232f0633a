package com.talvetra.momo.innergoto.matcher

import android.content.Intent
import android.net.Uri

/**
 * Turns what opens a page (a url, or an intent from a link) into the goto that opens it: a goto
 * stays as it is, any other url is opened by the "url" goto, with afrom and the source message id
 * added to its query.
 */
object GotoMatcher {
    @JvmStatic
    fun match(url: String, afrom: String): String = match(url, afrom, null)

    @JvmStatic
    fun match(url: String, afrom: String, sourceMessageId: String?): String {
        if (url.startsWith("[") && url.endsWith("]")) return url
        val builder = Uri.parse(url).buildUpon().appendQueryParameter("afrom", afrom)
        sourceMessageId?.let { builder.appendQueryParameter("source_message_id", it) }
        return "[|url|${builder.build()}]"
    }

    /** The goto of an intent: its "goto" extra, else its data url; "" when it has neither. */
    @JvmStatic
    fun match(intent: Intent, isFromOtherProcess: Boolean): String {
        intent.getStringExtra("goto")?.let { return it }
        val url = intent.dataString ?: return ""
        return match(url, if (isFromOtherProcess) "other_process" else "")
    }
}
