/*
 * Drives ChannelManager against a LocalWebSocketPeer, checking what the peer receives and which
 * JavaScript calls reach each WebView. A logger installed in `init` replaces ChannelManager.logger
 * for each test instance and records "type action" strings in `actions`, which the tests wait on
 * to follow the connecter's steps. `open` attaches a WebView to the activity, wraps it in a
 * WebViewMessageHandler and opens a channel whose config varies only in bar type, stand flag and
 * aggregation interval. The tests inspect ChannelManager.multiChannels and standChannels for
 * entries on the peer's url, and @After stops the peer.
 */
package com.talvetra.android.websocket

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.talvetra.android.websocket.base.ChannelType
import com.talvetra.android.websocket.base.WebViewMessageHandler
import com.talvetra.android.websocket.config.WebConnectConfig
import com.talvetra.android.websocket.config.WebSocketConfig
import com.talvetra.android.websocket.logger.WSAction
import com.talvetra.android.websocket.logger.WSLogger
import com.talvetra.android.websocket.logger.WSLoggerType
import com.talvetra.android.websocket.manager.ChannelManager
import com.talvetra.localapi.LocalWebSocketPeer
import com.talvetra.localapi.idleUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {
    private val peer = LocalWebSocketPeer.begin()
    /**
     * Thread-safe, because log actions can come from the connecter's thread while the test thread
     * reads them.
     */
    private val actions = CopyOnWriteArrayList<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        ChannelManager.logger = object : WSLogger {
            override fun logError(channelType: ChannelType, type: WSLoggerType, action: WSAction, msg: String?, e: Throwable?) {}
            override fun logAction(channelType: ChannelType, type: WSLoggerType, action: WSAction, msg: String?, record: JSONObject?) {
                actions.add("$type $action")
            }
        }
    }

    @After
    fun stop() = peer.stop()

    /**
     * Every channel uses user u1, room room1 and token token1 against the peer's url, so only the
     * bar type, the stand flag and the aggregation interval tell channels apart.
     */
    private fun config(barType: String, stand: Boolean = false, aggInterval: Long = 0) = WebConnectConfig(
        "u1", "room1", "token1", barType, 1, stand, "ua", "client-ua",
        WebSocketConfig(peer.url, true, false, true, 10000, 3000, true, aggInterval, 5000, 0)
    )

    private fun open(barType: String, stand: Boolean = false, aggInterval: Long = 0): Pair<WebView, WebViewMessageHandler> {
        val webView = WebView(activity)
        // The WebView is attached to the activity's content at 1×1 size.
        activity.addContentView(webView, ViewGroup.LayoutParams(1, 1))
        val handler = WebViewMessageHandler(WeakReference(webView))
        ChannelManager.openChannel(handler, config(barType, stand, aggInterval))
        return webView to handler
    }

    /**
     * Only the latest evaluated script is visible, so each wait compares against the most recent
     * call.
     */
    private fun js(webView: WebView) = shadowOf(webView).lastEvaluatedJavascript

    /**
     * Parses every message the peer received as JSON and keeps those whose "type" field matches.
     */
    private fun sent(type: String) = peer.received.map { JSONObject(it) }.filter { it.optString("type") == type }

    @Test
    fun openChannelSharesAMultiConnecterAndGivesAStandChannelItsOwn() {
        val (live, liveHandler) = open("live")
        val (gift, giftHandler) = open("gift")
        val (stand, _) = open("live", stand = true)
        idleUntil { listOf(live, gift, stand).all { js(it) == "wsConnected()" } }
        // The two plain channels, live and gift, share one multi-channel entry for this url, while
        // the stand channel gets its own entry.
        assertEquals(1, ChannelManager.multiChannels.values.count { it.socketConfig.getUrl() == peer.url })
        assertEquals(1, ChannelManager.standChannels.values.count { it.socketConfig.getUrl() == peer.url })
        liveHandler.sendMessage("{}")
        giftHandler.sendMessage("{}")
        // Both messages go out over the shared connection and reach the peer.
        idleUntil { peer.received.count { it == "{}" } == 2 }
    }

    @Test
    fun multiChannelAuthenticatesRegistersBeatsAndTimesOut() {
        val (live, _) = open("live")
        open("gift")
        // The first bar type authenticates with Sauth2 and the second joins by Register, as
        // checked next.
        idleUntil { "CONNECTER registerBarTypeSuccess" in actions }
        val auth = sent("Sauth2").single().getJSONObject("data")
        assertEquals("token1", auth.getString("token"))
        assertEquals("live", auth.getString("barType"))
        assertEquals("gift", sent("Register").single().getJSONObject("data").getString("barType"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { actions.count { it == "CONNECTER postPing" } == 2 }
        // Ten seconds of main-looper time yield two postPing actions but only one Ping2 on the
        // wire.
        assertEquals(1, sent("Ping2").size)

        // With the peer no longer answering, another ten seconds give four timeout actions, and
        // three seconds after that the WebView is closed with code 2000.
        peer.answering = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idleUntil { actions.count { it == "CONNECTER sendTimeOutRunnable" } == 4 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { js(live)?.startsWith("wsClose(2000") == true }
        idleUntil { ChannelManager.multiChannels.values.none { it.socketConfig.getUrl() == peer.url } } // released on the connecter's thread
    }

    @Test
    fun webViewGetsConnectMessageAndCloseCalls() {
        val (webView, handler) = open("live", stand = true)
        idleUntil { js(webView) == "wsConnected()" }
        handler.sendMessage("it's")
        // The message arrives wrapped in a JSON array inside a JS string literal, so the double
        // quotes become \" and the apostrophe becomes \'.
        idleUntil { js(webView) == "wsMessage('[\\\"it\\'s\\\"]')" }
        // An abnormal close from the peer's side reaches the page as wsClose(2000, 'websocket
        // connect error').
        peer.connections.forEach { it.closeConnection(1006, "dropped") }
        idleUntil { js(webView) == "wsClose(2000, 'websocket connect error')" }
    }

    @Test
    fun incomingMessagesReachTheWebViewInOneBatch() {
        // With an aggregation interval of 1000, the messages are received one by one.
        val (webView, handler) = open("live", stand = true, aggInterval = 1000)
        idleUntil { js(webView) == "wsConnected()" }
        handler.sendMessage("a")
        handler.sendMessage("b")
        idleUntil { actions.count { it == "FORWARDER receiveMessage" } == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second of looper time, both messages are delivered to the page in a single
        // array.
        idleUntil { js(webView) == "wsMessage('[\\\"a\\\",\\\"b\\\"]')" }
    }
}
