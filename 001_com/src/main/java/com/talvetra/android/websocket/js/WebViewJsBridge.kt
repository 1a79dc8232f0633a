/*
 * Helpers that push WebSocket events into a page: each WebView extension posts to the WebView's
 * thread and calls a global JS function there. Text arguments are passed through escapeJsString so
 * they fit inside single quotes.
 */
package com.talvetra.android.websocket.js

import android.webkit.WebView

/**
 * js中转义符号
 */
fun escapeJsString(str: String): String {
    // Backslashes are escaped first; otherwise the backslashes added for quotes and newlines would
    // be doubled. For example, it's becomes it\'s.
    return str.replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}

/**
 * 返回html，为null时返回fallback
 */
fun valueOrDefault(html: String?, fallback: String = ""): String? {
    return html ?: fallback
}

fun WebView.wsConnected() {
    this.post { this.evaluateJavascript("wsConnected()",null) }
}

fun WebView.wsClose(code: Int, reason: String) {
    this.post { this.evaluateJavascript("wsClose($code, '" + escapeJsString(reason) + "')",null) }
}

fun WebView.wsMessage(msg: String) {
    this.post { this.evaluateJavascript("wsMessage('" + escapeJsString(msg) + "')",null) }
}
