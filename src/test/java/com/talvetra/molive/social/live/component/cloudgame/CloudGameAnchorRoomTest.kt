/*
 * Tests an anchor's live room that hosts a cloud game, against the local API server.
 * LiveRoomApiHandler serves the room config and CloudGameApiHandler records which game plays, its
 * sessions and its windows. MMTcrSession.last holds the newest game session. startAnchorRoom opens
 * LiveActivity as the anchor and waits for publishing and a session; startGame sends the lua start
 * event and waits until the server and the render view agree. The tests cover the stream's layout
 * info, lua control events, the leave dialog, restart after a failed start, and resizing and
 * dragging the camera window.
 */
package com.talvetra.molive.social.live.component.cloudgame

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.momo.piplinemomoext.game.MMTcrSession
import com.talvetra.localapi.CloudGameApiHandler
import com.talvetra.localapi.LiveRoomApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.molive.gui.activities.live.base.LiveActivity
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorControllerFactory
import com.talvetra.molive.social.live.component.cloudgame.view.DragContainerView
import com.talvetra.momo.globalevent.GlobalEventManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Waits (main looper idle, then a short wait for the local server) until the condition holds. */
fun until(what: String, condition: () -> Boolean) {
    // Up to 500 rounds of 20 ms, about 10 s. Each round idles the main looper first so work posted
    // back from other threads runs before the check.
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("never: $what")
}

/**
 * The event is addressed to "lua", and the pairs become its params map.
 */
fun luaEvent(name: String, vararg params: Pair<String, Any>) =
    GlobalEventManager.getInstance().sendEvent(GlobalEventManager.Event(name).setDestinations("lua").setParams(mapOf(*params)))

@RunWith(RobolectricTestRunner::class)
class CloudGameAnchorRoomTest {
    private lateinit var server: LocalApiServer
    private var screen: ActivityController<LiveActivity>? = null
    private lateinit var games: CloudGameApiHandler
    private lateinit var room: JSONObject

    @Before fun setUp() {
        // last is static, so it is cleared to keep a session left by an earlier test from
        // satisfying the waits.
        MMTcrSession.last = null
        server = LocalApiServer.start()
        games = server.handler(CloudGameApiHandler::class.java)
        // The room's master id "m1" reappears as "mid" in the stream info, and link_model starts
        // at 43 before leaving sets it to 0.
        room = JSONObject("""{"profile":{"roomid":"cg1","link_model":43},"ext":{"endGuide":"https://guide.example/end"},
            "pub":{"pub":{"agora":{"master_momoid":"m1"},"push_type":2}}}""")
        server.handler(LiveRoomApiHandler::class.java).rooms["cg1"] = room
    }

    @After fun tearDown() {
        // screen is null when a test fails before the activity is built, so it is destroyed only
        // if set.
        screen?.destroy()
        server.stop()
    }

    private fun startAnchorRoom(): LiveActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java)
            .putExtra(LiveActivity.KEY_ROOM_ID, "cg1").putExtra(LiveActivity.KEY_ANCHOR, true)
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).also { screen = it }.setup().get()
        until("the game session is made") { activity.viewHolder.publishView.publishing && MMTcrSession.last != null }
        return activity
    }

    private fun startGame(id: String) {
        luaEvent("Molive_start_cloud_game", "gameId" to id)
        until("$id streams") { games.playing["cg1"] == id && MMTcrSession.last?.getRenderView() != null }
    }

    @Test fun anchorRoomStartsItsGameAndWritesTheLayoutInTheStream() {
        val activity = startAnchorRoom()
        assertTrue(activity.controller is CloudGameAnchorControllerFactory.CloudGameLiveController)
        startGame("g1")
        // The stream's SEI JSON holds the master id and the window layout: window 0 is the game,
        // with id "gu_" plus the room id, and window 1 is the anchor's camera.
        val sei = JSONObject(activity.viewHolder.publishView.sei)
        assertEquals("m1", sei.getString("mid"))
        val windows = sei.getJSONObject("info").getJSONArray("cuids")
        assertEquals("gu_cg1", windows.getJSONObject(0).getString("id"))
        assertEquals("m1", windows.getJSONObject(1).getString("id"))
        // The two windows must also be uploaded to the server for viewers.
        until("the viewers' windows are uploaded") { games.windows["cg1"]?.length() == 2 }
    }

    @Test fun luaEventsDriveTheGame() {
        startAnchorRoom()
        startGame("g1")
        val session = MMTcrSession.last!!
        luaEvent("Molive_cloud_game_event", "eventID" to 7, "isDown" to true)
        luaEvent("Molive_cloud_game_event", "eventID" to 8)
        // Only eventID 7 with isDown true is forwarded, as "7 down"; event 8, sent without isDown,
        // adds nothing.
        assertEquals(listOf("7 down"), session.sentKeys)

        luaEvent("Molive_change_cloud_game", "gameId" to "g2")
        // The change event switches the game the server records as playing for the room.
        until("g2 streams") { games.playing["cg1"] == "g2" }

        luaEvent("Molive_stop_cloud_game", "gameId" to "g2")
        until("the game stopped") { !games.playing.containsKey("cg1") }
    }

    @Test fun leavingAsksThenSwitchesTheRoomBackToNormal() {
        val activity = startAnchorRoom()
        startGame("g1")
        activity.onBackPressed()
        // Back does not finish the room at once; it shows a confirm dialog.
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming turns the room back to normal: live mode 1, startMode 1 on the server, the
        // game session removed, and link_model 0.
        until("the room's live mode is normal") { activity.liveData.liveMode == 1 }
        assertEquals(1, room.getInt("startMode"))
        assertFalse(games.sessions.containsKey("cg1"))
        assertEquals(0, activity.liveData.profile.link_model)
    }

    @Test fun aGameThatCannotStartOffersARestartUntilItStops() {
        // An empty codeCommand in the game config makes the start fail and show an error dialog.
        games.config("cg1").put("codeCommand", "")
        startAnchorRoom()
        until("the error dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing restart fails again and shows a new dialog, told apart from the first by
        // identity.
        until("the failed restart asks again") { ShadowDialog.getLatestDialog() !== first }
    }

    private fun cameraWindow(activity: LiveActivity): JSONObject =
        JSONObject(activity.viewHolder.publishView.sei).getJSONObject("info").getJSONArray("cuids").getJSONObject(1)

    @Test fun theCameraWindowTakesThePickedSizeAndIsDragged() {
        val activity = startAnchorRoom()
        startGame("g1")
        val drag = activity.viewHolder.layoutMedia.descendants().filterIsInstance<DragContainerView>().single()
        val window = drag.getChildAt(0)
        window.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        ((popup.contentView as ViewGroup).getChildAt(1) as TextView).performClick()
        // Clicking the window opens a size popup, and its child 1 is clicked to pick a size.
        shadowOf(Looper.getMainLooper()).idle()
        val layoutWidth = (drag.parent as View).width
        // Worked numbers: the window is 360/1080 of the layout width, so 180 px for a 540 px
        // layout. The height keeps a 480:360 ratio, so 240 px. The stream info stores the width as
        // a fraction, about 0.333.
        assertEquals(360 * layoutWidth / 1080, window.layoutParams.width)
        assertEquals(window.layoutParams.width * 480 / 360, window.layoutParams.height)
        assertEquals(360 / 1080.0, cameraWindow(activity).getDouble("w"), 0.01)

        val before = cameraWindow(activity).getDouble("x")
        val x = window.left + 5f
        val y = window.top + 5f
        // The touch goes down, moves 20 then 40 px left, and lifts at -40, so the window ends 40
        // px left of where it started.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -20f, MotionEvent.ACTION_MOVE to -40f, MotionEvent.ACTION_UP to -40f)) {
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + dx, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The stream info stores x as a fraction of the layout width, so it drops by 40 /
        // layoutWidth.
        assertEquals(before - 40.0 / layoutWidth, cameraWindow(activity).getDouble("x"), 0.01)
    }

    // Lists the view itself and then, depth first, every view beneath it.
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())
}
