/*
 * Fans socket events from one connecter out to a set of handlers kept by key. Each lifecycle or
 * message callback first logs the current keys through the connecter's logger. It then calls the
 * same callback on every handler whose isAvailable is true, in insertion order. Handlers that
 * report unavailable stay in the map and are skipped until releaseInvalidWebViews removes them,
 * and its result tells the caller whether any handler is left.
 */
package com.talvetra.android.websocket.base

import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLoggerType

abstract class WebViewDispatcher<T : WebViewHandler> constructor(
    private val connecter: BaseWebSocketConnecter<*, *>
) : WebSocketMessageListener {

    /**
     * Insertion-ordered map, so handlers are notified in the order they were first added; adding
     * under an existing key replaces the handler in place.
     */
    protected val webViews = mutableMapOf<String, T>()

    open fun addWebView(webView: T) {
        webViews[webView.key] = webView
    }

    override fun onOpen(client: WebSocketClient?) {
        // The loop sits inside the try, so an exception from one handler is logged as a notify
        // error and the remaining handlers miss this event.
        try {
            connecter.logger?.logAction(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.connectOpened,
                webViews.keys.toString()
            )
            for (entry in webViews) {
                if (entry.value.isAvailable) {
                    entry.value.onOpen(client)
                }
            }
        } catch (e: Exception) {
            connecter.logger?.logError(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.onNotifyError,
                "onConnectOpen",
                e
            )
        }
    }

    /**
     * Same pattern as onOpen, with the close code and reason passed through unchanged to each
     * available handler.
     */
    override fun onClosing(client: WebSocketClient?, code: Int, reason: String?) {
        try {
            connecter.logger?.logAction(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.connectCloseing,
                webViews.keys.toString()
            )
            for (entry in webViews) {
                if (entry.value.isAvailable) {
                    entry.value.onClosing(client, code, reason)
                }
            }
        } catch (e: Exception) {
            connecter.logger?.logError(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.onNotifyError,
                "onConnectClosing",
                e
            )
        }
    }

    override fun onMessage(client: WebSocketClient?, msg: String?) {
        try {
            // Only the payload length is logged, zero for null; for keys a and b and msg "hello"
            // the text is "[a, b] msg:5".
            connecter.logger?.logAction(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.receiveMessage,
                "${webViews.keys} msg:${msg?.length ?: 0}"
            )
            for (entry in webViews) {
                if (entry.value.isAvailable) {
                    entry.value.onMessage(client, msg)
                }
            }
        } catch (e: Exception) {
            connecter.logger?.logError(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.onNotifyError,
                "onMessage",
                e
            )
        }
    }

    override fun onFailure(client: WebSocketClient?, t: Throwable?) {
        try {
            connecter.logger?.logAction(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.connectFail,
                webViews.keys.toString()
            )

            for (entry in webViews) {
                if (entry.value.isAvailable) {
                    entry.value.onFailure(client, t)
                }
            }
        } catch (e: Exception) {
            connecter.logger?.logError(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.onNotifyError,
                "onConnectFailure",
                e
            )
        }
    }

    /**
     * Removes without logging; releaseWebView does the same but also logs the key.
     */
    open fun removeWebView(key: String?) {
        webViews.remove(key)
    }

    open fun getWebView(key: String?): T? {
        return webViews[key]
    }

    override fun onClosed(client: WebSocketClient?, code: Int, reason: String?) {
        try {
            connecter.logger?.logAction(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.connectClosed,
                webViews.keys.toString()
            )
            for (entry in webViews) {
                if (entry.value.isAvailable) {
                    entry.value.onClosed(client, code, reason)
                }
            }
        } catch (e: Exception) {
            connecter.logger?.logError(
                connecter.channelType,
                WSLoggerType.MESSAGER,
                WSAction.onNotifyError,
                "onConnectClosed",
                e
            )
        }
    }

    /**
     * Holding the lock on this dispatcher, prunes every handler whose isAvailable is false and
     * returns true when none remain.
     */
    fun releaseInvalidWebViews(): Boolean {
        synchronized(this) {
            // iterate over a copy, releasing removes entries from the map
            for (entry in webViews.entries.toList()) {
                if (!entry.value.isAvailable) {
                    releaseWebView(entry.key)
                }
            }

            // Checked after pruning: one available and one unavailable handler leave one entry, so
            // the result is false.
            return webViews.isEmpty()
        }
    }

    /**
     * Removing an absent or null key leaves the map unchanged, yet the key is still logged.
     */
    open fun releaseWebView(key: String?) {
        webViews.remove(key)
        connecter.logger?.logAction(
            connecter.channelType,
            WSLoggerType.MESSAGER,
            WSAction.onWebViewRelease,
            key
        )
    }
}
