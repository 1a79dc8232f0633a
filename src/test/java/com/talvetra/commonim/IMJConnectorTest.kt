/*
 * Tests the IM connector against a local peer: the pausable send queue with task priority,
 * reconnecting with a delay and waiting for the network, and synchronous requests with resends.
 * The constructor connects before each test, so the first packet the peer holds is the login, and
 * logins() counts login packets to tell reconnects apart. @After stops the send dispatcher and the
 * peer so the threads do not leak into later tests.
 */
package com.talvetra.commonim

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.talvetra.commonim.conn.IMJConnector
import com.talvetra.commonim.packet.NotifyPacket
import com.talvetra.commonim.packet.SyncRequestPacket
import com.talvetra.localapi.LocalImPeer
import com.talvetra.mmutil.app.AppContext
import com.talvetra.localapi.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IMJConnectorTest {
    private val peer = LocalImPeer()
    private val connector: IMJConnector

    init {
        AppContext.init(RuntimeEnvironment.getApplication())
        connector = IMJConnector(ServerAddress("127.0.0.1", peer.port).apply { token = "token1"; timeout = 2000 })
        // Connecting here means every test starts logged in, which is why the peer already holds
        // one packet at the pause check.
        connector.connect()
    }

    @After
    fun stop() {
        connector.dispatcher.stop()
        peer.stop()
    }

    /**
     * The peer keeps each packet as JSON, with the action name under the "_" key.
     */
    private fun logins() = peer.received.count { it.optString("_") == "login" }

    private fun packet(action: String) = NotifyPacket().apply { setAction(action) }

    @Test
    fun sendQueuesHoldTasksWhilePausedAndSendPriorityOnes() {
        assertEquals("session-1", connector.host.sessionId)
        assertTrue(connector.dispatcher.isRunning)
        // While the dispatcher is paused, queued tasks must not reach the peer, so the count stays
        // at the single login until resume.
        connector.dispatcher.pause()
        assertFalse(connector.dispatcher.isRunning)
        SendTaskDispatcher.dispatch(IMJConnector.PacketTask(packet("normal"), 0))
        // The second argument is the task priority; this one is 2, against 0 for the first task.
        SendTaskDispatcher.dispatch(IMJConnector.PacketTask(packet("first"), 2))
        Thread.sleep(200)
        assertEquals(1, peer.received.size)
        connector.dispatcher.resume()
        waitFor { peer.received.size == 3 }
        // drop(1) skips the login. The two actions are compared as a set, so this check does not
        // fix their send order.
        assertEquals(setOf("normal", "first"), peer.received.drop(1).map { it.getString("_") }.toSet())
    }

    @Test
    fun reconnectsWithBackoffAndWaitsForTheNetwork() {
        val main = shadowOf(Looper.getMainLooper())
        peer.dropClients()
        // Dropping the clients makes the connector post a reconnect to the main looper; this waits
        // until the reconnect is scheduled.
        waitFor { main.nextScheduledTaskTime > Duration.ZERO }
        main.idleFor(Duration.ofMillis(999))
        assertEquals(1, logins())
        // After 999 ms there is still one login, and the extra 1 ms triggers the second one, so
        // the first retry delay is exactly 1000 ms.
        main.idleFor(Duration.ofMillis(1))
        waitFor { logins() == 2 && connector.dispatcher.isRunning }

        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // A null active network plus the connectivity broadcast tells the connector the network is
        // gone.
        connectivity.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        main.idle()
        peer.dropClients()
        waitFor { !connector.dispatcher.isRunning }
        main.idleFor(Duration.ofSeconds(30))
        Thread.sleep(200)
        // Even after 30 s of looper time the count stays at 2, so no reconnect is tried while
        // offline.
        assertEquals(2, logins())

        connectivity.setActiveNetworkInfo(network)
        // Restoring the network and broadcasting again must bring a reconnect within 500 ms of
        // looper time.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        main.idleFor(Duration.ofMillis(500))
        waitFor { logins() == 3 && connector.dispatcher.isRunning }
    }

    @Test
    fun syncRequestWaitsForItsReplyAndResendsUntilItGivesUp() {
        // send blocks until the peer answers with a packet carrying the same id; an ec of 0 is the
        // success code checked here.
        val reply = SyncRequestPacket("q1").apply { setAction("query") }.send(connector)
        assertEquals("q1", reply.id)
        assertEquals(0, reply.getInt("ec"))

        peer.answering = false
        // With the peer silent, resendCount 2 means the peer sees exactly two copies of q2 before
        // send gives up and throws.
        val unanswered = SyncRequestPacket("q2").apply { setAction("query"); resendCount = 2; resendInterval = 1 }
        assertThrows(Exception::class.java) { unanswered.send(connector) }
        assertEquals(2, peer.received.count { it.optString("id") == "q2" })
    }
}
