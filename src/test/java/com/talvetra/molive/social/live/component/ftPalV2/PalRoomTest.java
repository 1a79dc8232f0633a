/*
 * Holds the shared fixture for full-time pal room tests, plus three tests that use it. seat and
 * room build the JSON that the local server returns for r1, open starts LiveActivity as anchor or
 * viewer, and windows collects the seat views. Each activity that open starts goes into the static
 * opened list, and closeRooms ends those rooms in tearDown. PalRulesTest uses the same helpers and
 * closeRooms, so both classes depend on that list being emptied after every test. setUp
 * initialises the app context and saves account 1001, the id the room JSON names as master and
 * star.
 */
package com.talvetra.molive.social.live.component.ftPalV2;

import static com.talvetra.localapi.WaitForKt.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talvetra.localapi.LiveRoomApiHandler;
import com.talvetra.localapi.LocalApiServer;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.gui.activities.live.base.LiveActivity;
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;
import com.talvetra.molive.media.ext.model.TypeConstant;
import com.talvetra.molive.media.player.RawPlayer;
import com.talvetra.molive.social.live.component.ftPalV2.controller.PalAudienceController;
import com.talvetra.molive.social.live.component.ftPalV2.controller.PalLiveController;
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveThumbs;
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;
import com.talvetra.molive.impb.bean.DownProtos;
import com.talvetra.molive.social.live.component.newPal.view.FTPalWindowView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PalRoomTest {
    private LocalApiServer server;
    private LiveRoomApiHandler rooms;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.start();
        rooms = server.handler(LiveRoomApiHandler.class);
        // Account 1001 matches master_momoid, the star id and the hosts entry built by room, so
        // the signed-in user is the id the room lists in all three places.
        AccountManager.getInstance().saveAccount("1001", "s1", "Host", null, null);
    }

    @After
    public void tearDown() {
        closeRooms();
        server.stop();
    }

    /**
     * The list is static because the static helpers, which PalRulesTest also calls, record rooms
     * without a test instance.
     */
    private static final List<ActivityController<LiveActivity>> opened = new ArrayList<>();

    /** Ends the rooms a test opened (their components leave the dispatcher and the event center). */
    static void closeRooms() {
        for (ActivityController<LiveActivity> room : opened) {
            // Each room is paused and stopped before it is destroyed, following the normal
            // lifecycle order.
            room.pause().stop().destroy();
        }
        // Clearing the list stops this test's rooms from being closed a second time by the next
        // test's tearDown.
        opened.clear();
    }

    /**
     * momoId is the user id and encryptId goes under agora_momoid; pushes in the tests name seats
     * by the first and SEI items by the second, and the nickname is n plus the user id.
     */
    static JSONObject seat(String momoId, String encryptId, int position, long score) throws Exception {
        return new JSONObject().put("momoid", momoId).put("agora_momoid", encryptId).put("positionIndex", position)
                .put("score", score).put("nickname", "n" + momoId);
    }

    /** A full-time pal room (link model 22, sub mode 1) with its master live or not, and its seats. */
    static JSONObject room(int masterLive, JSONObject... seats) throws Exception {
        // Only master_live varies between calls; the single url is the stream the link player is
        // expected to play.
        JSONObject profile = new JSONObject().put("roomid", "r1").put("showid", "sh1").put("fulltime_mode", 1)
                .put("link_model", 22).put("sub_mode", 1).put("master_live", masterLive)
                .put("agora", new JSONObject().put("master_momoid", "1001").put("push_type", 1))
                .put("stars", new JSONArray().put(new JSONObject().put("starid", "1001")))
                .put("urls", new JSONArray().put(new JSONObject().put("url", "rtmp://live.example/r1")));
        JSONObject link = new JSONObject().put("hosts", new JSONArray().put("1001"))
                .put("conference_data", new JSONObject().put("list", new JSONArray(java.util.Arrays.asList(seats))));
        return new JSONObject().put("profile", profile).put("link", link).put("ext", new JSONObject()).put("settings", new JSONObject());
    }

    static LiveActivity open(boolean anchor) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra(LiveActivity.KEY_ROOM_ID, "r1").putExtra(LiveActivity.KEY_ANCHOR, anchor);
        // The controller is added to opened right after setup and before any wait, so closeRooms
        // still ends it if a wait fails.
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(room);
        LiveActivity activity = room.get();
        idleUntil(5, () -> activity.getController() != null);
        // One more idle runs main-thread work that was queued while the controller was being set.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<FTPalWindowView> windows(LiveActivity activity) {
        WindowContainerView container = activity.getViewHolder().windowContainerView;
        List<FTPalWindowView> windows = new ArrayList<>();
        // Only FTPalWindowView children are kept, in child order, so an index into the result
        // counts only those views and not every child.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof FTPalWindowView) {
                windows.add((FTPalWindowView) container.getChildAt(i));
            }
        }
        return windows;
    }

    @Test
    public void anchorOpensTheFtPalRoomWithItsSevenSeats() throws Exception {
        JSONObject room = room(0, seat("2001", "201", 1, 30), seat("2002", "202", 2, 10));
        // The host's own seat, 1001 at position 0, goes into mc and stays out of the guest list.
        room.getJSONObject("link").getJSONObject("conference_data").put("mc", new JSONArray().put(seat("1001", "101", 0, 0)));
        rooms.rooms.put("r1", room);
        LiveActivity activity = open(true);
        assertTrue(activity.getController() instanceof PalLiveController);
        // The link's start binds the stored link again; its guest list keeps its two seats.
        assertEquals(2, activity.getLiveData().getProfileLink().conference_data.list.size());
        assertEquals(TypeConstant.PusherType.AGORA, activity.getViewHolder().publishView.pusherType);
        List<FTPalWindowView> windows = windows(activity);
        // Seven seat views are built although only three seats are filled, which leaves windows 3
        // to 6 without an entity.
        assertEquals(7, windows.size());
        assertEquals("2001", windows.get(1).getMomoId());
        assertEquals("2002", windows.get(2).getMomoId());
        assertNull(windows.get(3).getEntity());
        // Visibility 0 is View.VISIBLE; this room was made with master_live 0.
        assertEquals(0, activity.getViewHolder().waitWindowView.getVisibility());
    }

    @Test
    public void linkPlayerPlaysTheRunningRoomAndFollowsItsSeiLayout() throws Exception {
        rooms.rooms.put("r1", room(1, seat("2001", "201", 1, 30)));
        LiveActivity activity = open(true);
        FrameLayout media = activity.getViewHolder().layoutMedia;
        idleUntil(5, () -> media.getChildCount() > 0 && media.getChildAt(0) instanceof DecoratePlayer);
        RawPlayer raw = (RawPlayer) ((DecoratePlayer) media.getChildAt(0)).getRawPlayer();
        // The raw player's url is the single url from the room profile.
        assertEquals("rtmp://live.example/r1", raw.getUrl());
        // The SEI names the seat by its agora id 201 instead of the user id 2001, and its ctyp 22
        // equals the room's link_model.
        raw.receiveSei("{\"info\":{\"ctyp\":22,\"inv\":1,\"cuids\":[{\"id\":\"201\",\"mu\":1}]}}");
        idleUntil(5, () -> windows(activity).get(1).getMute() == 1);
        // A later SEI with ctyp 7 and a higher inv is expected to leave the mute at 1.
        raw.receiveSei("{\"info\":{\"ctyp\":7,\"inv\":2,\"cuids\":[{\"id\":\"201\",\"mu\":2}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, windows(activity).get(1).getMute());
    }

    @Test
    public void audienceWatchesTheFtPalRoomOnItsSeats() throws Exception {
        rooms.rooms.put("r1", room(1, seat("2001", "201", 1, 30)));
        LiveActivity activity = open(false);
        // Opened with anchor false, the room gets PalAudienceController instead of
        // PalLiveController.
        assertTrue(activity.getController() instanceof PalAudienceController);
        FrameLayout media = activity.getViewHolder().layoutMedia;
        idleUntil(5, () -> media.getChildCount() > 0 && media.getChildAt(0) instanceof DecoratePlayer);
        List<FTPalWindowView> windows = windows(activity);
        assertEquals(7, windows.size());
        assertEquals("2001", windows.get(1).getMomoId());
        DownProtos.SlaveThumbs thumbs = new DownProtos.SlaveThumbs();
        thumbs.slaveMomoid = "2001";
        thumbs.thumbs = 50;
        EventCenter.post(new PbSlaveThumbs(thumbs));
        // The score is checked right after the post with no looper idle, so the push must reach
        // the seat before post returns.
        assertEquals(50, windows.get(1).getScore());
    }
}
