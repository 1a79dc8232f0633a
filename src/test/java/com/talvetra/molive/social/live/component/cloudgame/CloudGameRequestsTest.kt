/*
 * Checks the cloud-game request classes against a local API server, and checks the expected
 * geometry of CloudGameRectProvider. The top-level await helper turns a request's callback into a
 * return value. With it, each test line can post a request and read its answer in order, and the
 * handler's state maps then show what the server recorded.
 */
package com.talvetra.molive.social.live.component.cloudgame

import android.graphics.Rect
import android.os.Looper
import com.talvetra.localapi.CloudGameApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.BaseApiBean
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameRectProvider
import com.talvetra.molive.social.live.component.cloudgame.request.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Posts the request and waits for its answer on the main thread: the bean, or the error code. */
fun <T : BaseApiBean> BaseApiRequeset<T>.await(): Pair<T?, Int> {
    // answer stays null until a callback runs. Success pairs the bean with 0 and failure pairs
    // null with the error code, so callers read first on success and second on error.
    var answer: Pair<T?, Int>? = null
    postHeadSafe(object : ResponseCallback<T>() {
        override fun onSuccess(bean: T) { answer = bean to 0 }
        override fun onError(ec: Int, em: String?) { answer = null to ec }
    })
    // Each pass idles the main looper so that queued callbacks run, then sleeps 20 ms; 500 passes
    // cap the sleeping at about 10 seconds before the AssertionError.
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        answer?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no answer")
}

@RunWith(RobolectricTestRunner::class)
class CloudGameRequestsTest {
    private lateinit var server: LocalApiServer

    @Before fun setUp() { server = LocalApiServer.start() }
    @After fun tearDown() = server.stop()

    @Test fun nineRequestsReachTheCloudGameServer() {
        val state = server.handler(CloudGameApiHandler::class.java)
        val config = InitConfigRequest("r1", 2).await().first!!.data
        assertEquals("gu_r1", config.gameUid)
        assertEquals(448, config.windowParams[0].encodeW)
        assertEquals("server:p1:c1", ApplyGameSessionRequest("r1", "p1", "c1", 2).await().first!!.data.serverSession)
        assertEquals("r1_p1", StartGameSuccessRequest("r1", "p1", 2).await().first!!.data.streamId)
        StartMixRequest("r1", "p1", "{\"a\":1}", 2).await()
        UpdateMixRequest("r1", "p1", "{\"a\":2}", 2).await()
        // Only the latest mix body is kept for the room, so the update's a:2 replaces the start's
        // a:1.
        assertEquals("{\"a\":2}", state.mixes["r1"])
        UploadUdpWindowRequest("r1", "[{\"momoid\":\"m1\",\"positionIndex\":1}]").await()
        assertEquals("m1", UdpWindowQueryRequest("r1").await().first!!.data.transProfileLinkers[0].momoid)
        // Stopping with p2, which is not the p1 game that was started, is expected to fail with
        // error code 40003.
        assertEquals(40003, StopGameRequest("r1", "p2", 2).await().second)
        StopGameRequest("r1", "p1", 2).await()
        assertNull(state.playing["r1"])
        DestroyGameRoomRequest("r1", "p1", 2).await()
        assertFalse(state.sessions.containsKey("r1"))
    }

    @Config(qualifiers = "w400dp-h640dp-mdpi")
    @Test fun rectProviderCropsWideScreensToACentred916Band() {
        // On a 400-wide screen with height 800, a 9:16 width would be 450, wider than the screen,
        // so the full 400 width is expected.
        assertEquals(Rect(0, 0, 400, 800), CloudGameRectProvider(800).fitRect(Rect()))
        // With height 640 the 9:16 width is 360, centred at (400 - 360) / 2 = 20, which gives left
        // 20 and right 380.
        assertEquals(Rect(20, 0, 380, 640), CloudGameRectProvider(640).fitRect(Rect()))
    }
}
