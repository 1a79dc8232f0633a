/*
 * Drives an anchor's LiveActivity for the full-time room cg3 against a local API server. It waits
 * for publishing and a game session, starts game g3 through a Lua event, and checks the stream,
 * the session id and the SEI window list. It then sends a key event and leaves through the confirm
 * dialog. The room JSON given to the server is the same object that the last assertion reads, so
 * the server's writes to it show up there.
 */
package com.talvetra.molive.social.live.component.cloudgame

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.momo.piplinemomoext.game.MMTcrSession
import com.talvetra.localapi.CloudGameApiHandler
import com.talvetra.localapi.LiveRoomApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.molive.gui.activities.live.base.LiveActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A full-time cloud-game room runs the link presenter generation (AnchorCloudGamePresenter with AnchorCloudGamePresenter2). */
@RunWith(RobolectricTestRunner::class)
class CloudGameLinkPresenterRoomTest {
    private lateinit var server: LocalApiServer
    private var screen: ActivityController<LiveActivity>? = null

    @Before fun setUp() {
        // MMTcrSession.last is a static slot; clearing it stops a session left by an earlier test
        // from satisfying the wait in the test.
        MMTcrSession.last = null
        server = LocalApiServer.start()
    }

    @After fun tearDown() {
        screen?.destroy()
        server.stop()
    }

    @Test fun fullTimeAnchorRoomStartsItsGameAndSwitchesBackOnLeaving() {
        val games = server.handler(CloudGameApiHandler::class.java)
        val room = JSONObject("""{"profile":{"roomid":"cg3","link_model":43,"fulltime_mode":1},"pub":{"pub":{"agora":{"master_momoid":"m3"}}}}""")
        server.handler(LiveRoomApiHandler::class.java).rooms["cg3"] = room
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java)
            .putExtra(LiveActivity.KEY_ROOM_ID, "cg3").putExtra(LiveActivity.KEY_ANCHOR, true)
        // The controller is kept in screen before setup so tearDown can destroy the activity.
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).also { screen = it }.setup().get()
        until("the game session is made") { activity.viewHolder.publishView.publishing && MMTcrSession.last != null }

        luaEvent("Molive_start_cloud_game", "gameId" to "g3")
        until("g3 streams") { games.playing["cg3"] == "g3" && MMTcrSession.last?.getRenderView() != null }
        // The session id begins with the game id g3 and the room id cg3 in this fixed form.
        assertTrue(games.sessions["cg3"]!!.startsWith("server:g3:client:cg3:"))
        val windows = JSONObject(activity.viewHolder.publishView.sei).getJSONObject("info").getJSONArray("cuids")
        // The SEI lists the game uid first and then the master_momoid m3 taken from the room JSON.
        assertEquals(listOf("gu_cg3", "m3"), (0 until windows.length()).map { windows.getJSONObject(it).getString("id") })
        luaEvent("Molive_cloud_game_event", "eventID" to 3, "isDown" to false)
        // eventID 3 with isDown false reaches the session as a single key-up entry.
        assertEquals(listOf("3 up"), MMTcrSession.last!!.sentKeys)

        // Leaving opens a confirm dialog, and clicking its positive button goes on with the exit.
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the room's live mode is normal") { activity.liveData.liveMode == 1 }
        // startMode is read from the room object the test put into the server, which the server
        // has written to.
        assertEquals(1, room.getInt("startMode"))
    }
}
