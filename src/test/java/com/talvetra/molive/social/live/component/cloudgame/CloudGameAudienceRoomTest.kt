/*
 * Runs a viewer's LiveActivity for room cg2 against a local API server that also serves the room's
 * uploaded cloud-game windows, then checks the video rectangle and the float data the room
 * reports. setUp puts a player under cg2 and registers a dispatcher listener that collects each
 * OnFloatExtDataEvent payload into floats. tearDown destroys the activity before it unregisters
 * the listener and stops the server. watch opens the room and waits for its controller, videoRect
 * asks the dispatcher for the current rectangle, and floatLinkers turns one minimize event into
 * the seat ids found in the float data.
 */
package com.talvetra.molive.social.live.component.cloudgame

import android.content.Intent
import android.graphics.Rect
import com.talvetra.localapi.CloudGameApiHandler
import com.talvetra.localapi.LiveRoomApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.foundation.eventcenter.eventpb.PbCloudGameWindow
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter
import com.talvetra.molive.gui.activities.live.base.LiveActivity
import com.talvetra.molive.gui.activities.live.component.common.activity.event.MinimizePlayerEvent
import com.talvetra.molive.gui.activities.live.component.common.live.GetVideoRectCall
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnFloatExtDataEvent
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.impb.bean.DownProtos
import com.talvetra.molive.media.player.PlayerManager
import com.talvetra.molive.social.live.component.cloudgame.audience.CloudGameAudienceControllerFactory
import org.json.JSONArray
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The qualifiers give a 360 by 800 pixel screen at mdpi, and the expected rectangles below are
 * worked out from that size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-mdpi")
class CloudGameAudienceRoomTest {
    private lateinit var server: LocalApiServer
    private var room: ActivityController<LiveActivity>? = null
    private lateinit var games: CloudGameApiHandler
    /**
     * floatLinkers clears this list before it sends its event, so each read sees only the payloads
     * from that one minimize.
     */
    private val floats = ArrayList<Map<String, Any>>()
    private val floatListener = object {
        @OnCmpEvent
        fun onFloat(event: OnFloatExtDataEvent) {
            floats.add(event.data)
        }
    }

    @Before fun setUp() {
        server = LocalApiServer.start()
        games = server.handler(CloudGameApiHandler::class.java)
        server.handler(LiveRoomApiHandler::class.java).rooms["cg2"] = JSONObject("""{"profile":{"roomid":"cg2","link_model":43}}""")
        // The player is stored under cg2, the same room id that watch opens.
        PlayerManager.getInstance().putPlayer("cg2", DecoratePlayer(RuntimeEnvironment.getApplication()))
        CmpDispatcher.getInstance().register(floatListener)
    }

    @After fun tearDown() {
        room?.destroy()
        CmpDispatcher.getInstance().unregister(floatListener)
        server.stop()
    }

    private fun watch(): LiveActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveActivity::class.java).putExtra(LiveActivity.KEY_ROOM_ID, "cg2")
        // also stores the controller before setup runs, so tearDown can still destroy the activity
        // if the wait that follows fails.
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).also { room = it }.setup().get()
        until("the room starts") { activity.controller != null }
        return activity
    }

    private fun videoRect() = CmpDispatcher.getInstance().sendCall(GetVideoRectCall()) as Rect?

    private fun floatLinkers(): List<String> {
        floats.clear()
        CmpDispatcher.getInstance().sendEvent(MinimizePlayerEvent(3))
        // single() fails the test unless exactly one float event arrived; the CloudGameFloat entry
        // is cast to the link data and mapped to its seat ids in list order.
        return (floats.single()["CloudGameFloat"] as RoomProfileLink.DataEntity).conference_data.list.map { it.momoid }
    }

    @Test fun viewerRoomLaysOutTheWindowsTheAnchorUploaded() {
        games.windows["cg2"] = JSONArray("""[{"momoid":"gu_cg2","positionIndex":0},{"momoid":"m1","positionIndex":1}]""")
        val activity = watch()
        assertTrue(activity.controller is CloudGameAudienceControllerFactory.CloudGameAudienceController)
        until("the windows are laid out") { videoRect() != null && !videoRect()!!.isEmpty }
        // On the 360x800 screen, a 9:16 band that is 360 wide is 640 tall, centred at (800 - 640)
        // / 2 = 80, so it runs from 80 to 720.
        assertEquals(Rect(0, 80, 360, 720), videoRect())
        // The seat ids come back in the order of the uploaded window list.
        assertEquals(listOf("gu_cg2", "m1"), floatLinkers())
    }

    @Test fun windowPushesRelayTheRoomAndOnlyTheRoomsMinimizeSendsFloatData() {
        games.windows["cg2"] = JSONArray("""[{"momoid":"gu_cg2","positionIndex":0}]""")
        watch()
        until("the windows are laid out") { videoRect()?.isEmpty == false }
        // The push lists m2 before gu_cg2 and carries a square canvas of 1080 by 1080.
        EventCenter.post(PbCloudGameWindow(DownProtos.CloudGameWindow().apply {
            linkers.add(RoomProfileLink.DataEntity.ConferenceItemEntity().apply { momoid = "m2"; positionIndex = 1 })
            linkers.add(RoomProfileLink.DataEntity.ConferenceItemEntity().apply { momoid = "gu_cg2"; positionIndex = 0 })
            extJson = """{"canvasWidth":1080,"canvasHeight":1080}"""
        }))
        // A square canvas on a 360-wide screen is 360 by 360, centred at (800 - 360) / 2 = 220, so
        // it spans 220 to 580.
        assertEquals(Rect(0, 220, 360, 580), videoRect())
        // The float list keeps the push's order, m2 first, even though gu_cg2 has positionIndex 0.
        assertEquals(listOf("m2", "gu_cg2"), floatLinkers())
        floats.clear()
        // A minimize event built with 1 instead of 3 must leave floats empty.
        CmpDispatcher.getInstance().sendEvent(MinimizePlayerEvent(1))
        assertTrue(floats.isEmpty())
    }

    @Test fun aRoomWithoutWindowsSaysItCouldNotLoad() {
        watch()
        // No windows are stored for cg2 in this test, so it passes once the latest toast shows the
        // room-info failure text.
        until("the failure is shown") { ShadowToast.getTextOfLatestToast() == "获取房间信息失败,请重新进入" }
    }
}
