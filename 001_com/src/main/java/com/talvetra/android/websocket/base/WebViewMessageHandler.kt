/*
 * Relays socket events to a WebView held only weakly, so the handler does not keep the view alive.
 * Each callback calls the matching script bridge while the view exists, and otherwise logs a
 * release note tagged with the view hash.
 */
package com.talvetra.android.websocket.base

import android.webkit.WebView
import com.talvetra.android.websocket.js.wsClose
import com.talvetra.android.websocket.js.wsConnected
import com.talvetra.android.websocket.js.wsMessage
import java.lang.ref.WeakReference

class WebViewMessageHandler constructor(
    private var webViewRef: WeakReference<WebView>,
    private val viewHash: Int = webViewRef.get()?.hashCode() ?: -1
) : AbstractWebViewHandler() {

    override fun onClosed(code: Int, reason: String?) {
        super.onClosed(code, reason)
        webViewRef?.get()?.let {
            it.wsClose(code, reason ?: "")
        }
            ?: logRelease("onClosed:$viewHash")
    }

    /**
     * A null message is dropped without a release log.
     */
    override fun onReceiveMsg(msg: String?) {
        if (msg != null) {
            webViewRef?.get()?.let {
                it.wsMessage(msg)
            } ?: logRelease("onReceiveMsg:$viewHash")
        }
    }

    override fun onConnected() {
        super.onConnected()
        webViewRef?.get()?.let {
            it.wsConnected()
        } ?: logRelease("onConnected:$viewHash")
    }

    override fun hasTarget(): Boolean {
        return webViewRef.get() != null
    }
}
