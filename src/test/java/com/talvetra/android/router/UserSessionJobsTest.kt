/*
 * Tests user and session storage through services looked up from AppAssembler. Before each test,
 * setUp initialises AppContext and saves the account "me", which currentUserId and the location
 * update rely on. userAndRelationStore starts a local API server whose RouterApiHandler serves
 * users from `users` and records location posts in `locations`, and it stops the server in a
 * finally block. matchSessionList writes messages and sessions straight into MessageServiceHelper
 * and SessionService, then reads them back in pages through SessionRepository and listens for an
 * inserted session through its callback.
 */
package com.talvetra.android.router

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvetra.android.router.momo.UserRouter
import com.talvetra.android.router.momo.a.MatchSession
import com.talvetra.android.router.momo.business.SessionUserRouter
import com.talvetra.android.router.momo.business.SessionUserRouterImpl
import com.talvetra.android.router.momo.business.session.SessionRepository
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.RouterApiHandler
import com.talvetra.localapi.waitFor
import com.talvetra.mmutil.app.AppContext
import com.talvetra.moarch.account.AccountManager
import com.talvetra.moarch.account.AccountUser
import com.talvetra.momo.android.broadcast.FriendListReceiver
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.sessions.SessionService
import com.talvetra.momo.setting.FriendSettings
import com.talvetra.momo.util.BroadcastHelper
import info.xudshen.android.appasm.AppAssembler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UserSessionJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContext.init(app)
        // Saved before every test, so the router reports "me" as the current user and the location
        // update below has a "me" record to stamp.
        AccountManager.getInstance().saveAccount("me", "s1", "Me", null, null)
    }

    /** RT-9: users parsed and stored, searched, followed and unfollowed with the counters, fetched from the server. */
    @Test
    fun userAndRelationStore() {
        // Started inside the test and stopped in finally, so a failing assertion still releases
        // the server.
        val server = LocalApiServer.start()
        try {
            val router = AppAssembler.getService(UserRouter::class.java)
            assertEquals("me", router.currentUserId())
            router.deleteUsers(listOf("""{"momoid":"u1","name":"Ann","relation":"fans"}""", """{"momoid":"u2","name":"Bob","relation":"follow"}"""))
            assertEquals("Ann", router.getUser("u1")!!.name)
            // Only u2's stored name matches the query "Bo", within the limit of 5.
            assertEquals(listOf("u2"), router.findUsers("Bo", 5)!!.map { it.momoid })

            router.fetchUser("u1")
            // Before the fetch u1 was stored as "fans"; the test expects "both" afterwards and the
            // mutual counter to count it once.
            assertEquals("both", router.getUser("u1")!!.relation)
            assertEquals(1, FriendSettings.getMutualCount())

            val sent = ArrayList<Intent>()
            // Registered before removeUser so that the relation-change broadcast is captured.
            BroadcastHelper.registerReceiver(app, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { sent += intent }
            }, FriendListReceiver.ACTION)
            router.removeUser("u2")
            // Broadcast delivery is posted to the main looper, so it is drained before `sent` is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("none", router.getUser("u2")!!.relation)
            assertEquals("none", sent.single().getStringExtra("relation"))

            val handler = server.handler(RouterApiHandler::class.java)
            // Seeded before queryUser, which has to fetch u3 from the server because it was never
            // stored locally.
            handler.users["u3"] = JSONObject("""{"momoid":"u3","name":"Cy","avatar":"a3"}""")
            assertEquals("Cy", router.queryUser("u3")!!.name)
            val account = AccountUser("u3")
            // True because u3 has an AccountUser in the map and gets the server's avatar "a3".
            // With only u4, which has no account in the map, the call returns false.
            assertTrue(router.syncAccounts(arrayOf("u3", "u4"), mapOf("u3" to account)))
            assertEquals("a3", account.avatar)
            assertFalse(router.syncAccounts(arrayOf("u4"), mapOf("u3" to account)))

            router.updateLocation(1.5, 2.5, 10f, false, 1)
            // The location post is asynchronous; its latitude arrives as the string "1.5".
            waitFor { handler.locations.isNotEmpty() }
            assertEquals("1.5", handler.locations[0]["lat"])
            // Then waits until the local "me" record carries a nonzero location time.
            waitFor { (router.getUser("me") as com.talvetra.momo.service.bean.User?)?.getLocTimesec() ?: 0 > 0 }
        } finally {
            server.stop()
        }
    }

    /** RT-10: the match and greeting sessions come newest first, at most 20; a failure insertion reaches the callback. */
    @Test
    fun matchSessionList() {
        val sessions = SessionService.getInstance()
        // Twenty-five sessions: even i are match sessions and odd i are greeting sessions, each
        // with a saved message "hi i".
        repeat(25) { i ->
            val message = Message(0, true).apply { msgId = "m$i"; chatType = 1; timestamp = Date(); setContent("hi $i") }
            MessageServiceHelper.getInstance().saveMessage(message)
            sessions.saveSession("s$i", if (i % 2 == 0) SessionService.TYPE_MATCH else SessionService.TYPE_HI, "s$i", message)
            // The pause gives each message a distinct timestamp, so newest-first order is strict.
            Thread.sleep(2)
        }
        // A greeting session with no message, added after all the others.
        sessions.saveSession("h-empty", SessionService.TYPE_HI, "x", null)
        val repository = AppAssembler.getService(SessionRepository::class.java)
        val list = repository.loadSessions(0, 15)
        // Twenty-six sessions exist, yet the first page holds 20, the cap the test expects.
        assertEquals(20, list.size)
        assertEquals(listOf("s24", "s23", "s22"), list.take(3).map { it.sessionId })
        assertEquals("hi 24", list[0].lastMsg)
        // If the first page runs s24 downward one per index, list[16] is s8. The page loaded from
        // its orderId then starts right after it, at s7, and holds four sessions.
        assertEquals(listOf("s7", "s6", "s5", "s4"), repository.loadSessions(list[16].orderId, 2).map { it.sessionId })

        val heard = ArrayList<MatchSession>()
        // Set before the insertion so that the session it creates is reported here.
        repository.setCallback(object : SessionRepository.SessionCallback {
            override fun onSession(session: MatchSession) { heard += session }
        })
        val router = AppAssembler.getService(SessionUserRouter::class.java) as SessionUserRouterImpl
        // The call returns a Job launched in GlobalScope; runBlocking joins it, so the callback
        // has fired before the assertions.
        runBlocking { router.insertFailureIfExist(GlobalScope, """{"momoid":"u9","name":"Nine"}""", "u9") {}.join() }
        assertEquals("u9", heard.single().sessionId)
        assertEquals("Nine", heard.single().user!!.name)
        repository.delete("u9")
        // Deleting through the repository also removes the session from SessionService.
        assertNull(SessionService.getInstance().getSession("u9"))
    }
}
