/*
 * Tests the rules of full-time pal seats through the helpers of PalRoomTest. It covers labels from
 * the trophy config, achievement effects held for an unseated guest, the host's seat menu, room
 * creation results, a viewer's seat application, and pushes aimed at one user. listOf and pick
 * drive the menu dialogs that a seat tap opens, and relink sends a new link to the running room
 * through the dispatcher. acted searches the requests that the server's room handler recorded, and
 * tearDown ends rooms through PalRoomTest.closeRooms.
 */
package com.talvetra.molive.social.live.component.ftPalV2;

import static com.talvetra.localapi.WaitForKt.idleUntil;
import static com.talvetra.molive.social.live.component.ftPalV2.PalRoomTest.open;
import static com.talvetra.molive.social.live.component.ftPalV2.PalRoomTest.room;
import static com.talvetra.molive.social.live.component.ftPalV2.PalRoomTest.seat;
import static com.talvetra.molive.social.live.component.ftPalV2.PalRoomTest.windows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvetra.localapi.LiveRoomApiHandler;
import com.talvetra.localapi.LocalApiServer;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.molive.api.beans.RoomProfileLink;
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher;
import com.talvetra.molive.foundation.eventcenter.event.LiveEventGotoEvent;
import com.talvetra.molive.foundation.eventcenter.eventpb.PbAllDayRoomCreateSuccess;
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;
import com.talvetra.molive.gui.activities.live.TransparentWebActivity;
import com.talvetra.molive.gui.activities.live.base.LiveActivity;
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileLinkEvent;
import com.talvetra.molive.gui.activities.live.component.surfaceanimm.call.OnFindConnectViewCall;
import com.talvetra.molive.foundation.eventcenter.eventpb.PbPalLabel;
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveThumbs;
import com.talvetra.molive.impb.bean.DownProtos;
import com.talvetra.molive.social.live.component.newPal.data.PbSlaveAchievePoints;
import com.talvetra.molive.social.live.component.newPal.view.FTPalWindowView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PalRulesTest {
    private LocalApiServer server;
    private LiveRoomApiHandler rooms;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.start();
        rooms = server.handler(LiveRoomApiHandler.class);
        AccountManager.getInstance().saveAccount("1001", "s1", "Host", null, null);
    }

    @After
    public void tearDown() {
        PalRoomTest.closeRooms();
        server.stop();
    }

    /**
     * Walks the dialog's view tree breadth-first from the decor view and returns the first
     * ListView it meets level by level, or null when there is none.
     */
    private static ListView listOf(Dialog dialog) {
        View view = dialog.getWindow().getDecorView();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(view);
        while (!views.isEmpty()) {
            View next = views.poll();
            if (next instanceof ListView) {
                return (ListView) next;
            }
            if (next instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) next).getChildCount(); i++) {
                    views.add(((ViewGroup) next).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Taps the window and picks the menu item with this text. */
    private static void pick(FTPalWindowView window, String item) {
        window.performClick();
        ListView list = listOf(ShadowDialog.getLatestDialog());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared with the text through equals, so an item matches only
            // when it is an equal String.
            if (item.equals(list.getAdapter().getItem(i))) {
                // performItemClick gets a null view and uses the position as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no item matched; the test fails and reports the missing text.
        fail("no menu item " + item);
    }

    private static void relink(JSONObject seats) {
        // The link JSON is parsed with Gson into RoomProfileLink.DataEntity and sent as a new link
        // event; the idle afterwards runs any main-thread work the event queued.
        RoomProfileLink.DataEntity link = new Gson().fromJson(seats.toString(), RoomProfileLink.DataEntity.class);
        CmpDispatcher.getInstance().sendEvent(new OnInitProfileLinkEvent(link));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean acted(String path, String... params) {
        // The handler's actions list is read while holding the handler's lock. An entry matches
        // when it starts with the path and a space and contains every param, so with no params
        // only the path is checked.
        synchronized (rooms) {
            return rooms.actions.stream().anyMatch(a -> a.startsWith(path + " ")
                    && java.util.Arrays.stream(params).allMatch(a::contains));
        }
    }

    @Test
    public void guestsLabelsGoToTheTopScoreAndAnUntiedLowestOne() throws Exception {
        JSONObject room = room(0, seat("2001", "201", 1, 30), seat("2002", "202", 2, 10), seat("2003", "203", 3, 10));
        // The trophy levels are listed out of order: type 3 at 40, type 1 at 5 and type 2 at 20.
        room.put("ext", new JSONObject().put("linkStarTrophyConfig", new JSONObject()
                .put("trophy_level", new JSONArray().put(new JSONObject().put("type", 3).put("level", 40))
                        .put(new JSONObject().put("type", 1).put("level", 5)).put(new JSONObject().put("type", 2).put("level", 20)))
                .put("danger_label", new JSONObject().put("text", "danger"))));
        rooms.rooms.put("r1", room);
        LiveActivity activity = open(true);
        List<FTPalWindowView> windows = windows(activity);
        // Seat 1 has the top score, 30. The expected label names type 2, whose level 20 is the
        // highest of the three at or below 30, while type 3 needs 40.
        assertEquals("trophy 2", windows.get(1).getLabelText().toString());
        // Seats 2 and 3 tie at 10 for the lowest score, so neither one is expected to get the
        // danger label.
        assertEquals("", windows.get(2).getLabelText().toString());
        assertEquals("", windows.get(3).getLabelText().toString());

        // The relink lowers seat 3 to 5, which leaves it as the only lowest score.
        relink(room(0, seat("2001", "201", 1, 30), seat("2002", "202", 2, 10), seat("2003", "203", 3, 5)).getJSONObject("link"));
        assertEquals("danger", windows.get(3).getLabelText().toString());
        // Seat 2 now sits between the top score and the lowest one, so it stays without a label.
        assertEquals("", windows.get(2).getLabelText().toString());
    }

    @Test
    public void achievementOfAnUnseatedGuestPlaysOnceSeated() throws Exception {
        rooms.rooms.put("r1", room(0, seat("2001", "201", 1, 0)));
        LiveActivity activity = open(true);
        DownProtos.SlaveAchievePoints points = new DownProtos.SlaveAchievePoints();
        points.slaveMomoid = "2002";
        points.effectUrl = "https://static.example/achieve.svga";
        EventCenter.post(new PbSlaveAchievePoints(points));
        // 2002 holds no seat when its achievement arrives, so window 2 shows no effect yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(windows(activity).get(2).getAchieveEffect());

        relink(room(0, seat("2001", "201", 1, 0), seat("2002", "202", 2, 0)).getJSONObject("link"));
        // Once 2002 is seated at position 2, the held effect url appears on that window without a
        // second post.
        assertEquals("https://static.example/achieve.svga", windows(activity).get(2).getAchieveEffect());
    }

    @Test
    public void hostsSeatMenuClearsScoreMutesAndSendsAGuestOff() throws Exception {
        rooms.rooms.put("r1", room(0, seat("2001", "201", 1, 30)));
        LiveActivity activity = open(true);
        FTPalWindowView guest = windows(activity).get(1);
        // The starting score is the 30 from the seat JSON.
        assertEquals(30, guest.getScore());

        // The first menu item is expected to zero the score on the window and also in the room
        // JSON the server stores.
        pick(guest, "星光清零");
        idleUntil(5, () -> guest.getScore() == 0);
        assertEquals(0, rooms.rooms.get("r1").getJSONObject("link").getJSONObject("conference_data")
                .getJSONArray("list").getJSONObject(0).getInt("score"));

        pick(guest, "静音");
        // Mute 3 is checked at once, before the matching request to the server shows up in
        // actions.
        assertEquals(3, guest.getMute());
        idleUntil(5, () -> acted("/lv/room/fulltime/audioVoice"));

        pick(guest, "送客");
        // The third menu item is expected to send a closeUser request.
        idleUntil(5, () -> acted("/lv/room/link/closeUser"));
    }

    @Test
    public void roomCreationGoesOnlineOrEndsTheRoom() throws Exception {
        rooms.rooms.put("r1", room(0));
        LiveActivity activity = open(true);
        DownProtos.Set.AllDayRoomCreateSuccess created = new DownProtos.Set.AllDayRoomCreateSuccess();
        created.status = 1;
        // status 1 is expected to mark the publish view connected and to report connSuccess to the
        // server.
        EventCenter.post(new PbAllDayRoomCreateSuccess(created));
        assertTrue(activity.getViewHolder().publishView.connected);
        idleUntil(5, () -> acted("/lv/room/fulltime/connSuccess"));

        activity.onBackPressed();
        // While the room is starting, a back press does not finish the activity.
        assertFalse(activity.isFinishing());
        created.status = 0;
        EventCenter.post(new PbAllDayRoomCreateSuccess(created));
        // status 0 finishes the activity, starts TransparentWebActivity next, and marks the stored
        // room closed.
        assertTrue(activity.isFinishing());
        assertEquals(TransparentWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleUntil(5, () -> rooms.rooms.get("r1").optBoolean("closed"));
    }

    @Test
    public void viewerAppliesForAnEmptySeatAndCancelsBeforeLeaving() throws Exception {
        rooms.rooms.put("r1", room(1, seat("2001", "201", 1, 30)));
        LiveActivity activity = open(false);
        // Only seat 1 is filled, so window 4 is empty; tapping it as a viewer applies for position
        // 4.
        windows(activity).get(4).performClick();
        idleUntil(5, () -> "取消上主持位".contentEquals(windows(activity).get(4).getAddOnlineView().getText()));
        // The recorded apply request must hold both the room id and the position.
        assertTrue(acted("/lv/room/link/apply", "roomid=r1", "position=4"));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first back press opens a menu dialog instead of finishing, and its item 0 is picked
        // here.
        ListView menu = listOf(ShadowDialog.getLatestDialog());
        menu.performItemClick(null, 0, 0);
        idleUntil(5, () -> "开始连线".contentEquals(windows(activity).get(4).getAddOnlineView().getText()));
        // After the cancel goes through, the second back press finishes the activity.
        assertTrue(acted("/lv/room/link/cancelApply"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushesReachTheSeatOfTheirUser() throws Exception {
        rooms.rooms.put("r1", room(0, seat("2001", "201", 1, 30), seat("2002", "202", 2, 10)));
        LiveActivity activity = open(true);
        List<FTPalWindowView> windows = windows(activity);
        // The connect-view call returns the very window object that holds user 2002.
        assertSame(windows.get(2), CmpDispatcher.getInstance().sendCall(new OnFindConnectViewCall("2002")));

        DownProtos.PalLabel label = new DownProtos.PalLabel();
        label.momoid = "2002";
        label.type = FTPalWindowView.LABEL_RANK;
        label.text = "No.1";
        EventCenter.post(new PbPalLabel(label));
        // The label push for 2002 lands on window 2.
        assertEquals("No.1", windows.get(2).getLabelText().toString());

        DownProtos.SlaveThumbs thumbs = new DownProtos.SlaveThumbs();
        thumbs.slaveMomoid = "2002";
        thumbs.thumbs = 99;
        EventCenter.post(new PbSlaveThumbs(thumbs));
        assertEquals(99, windows.get(2).getScore());
        // Window 1 keeps its own score of 30 after the score push for 2002.
        assertEquals(30, windows.get(1).getScore());

        pick(windows.get(2), "静音");
        EventCenter.post(new LiveEventGotoEvent("send_gift_slaver", "{\"momoId\":\"2001\"}"));
        // Score and mute are joined into one string so that a failure shows both. The gift goto
        // event names 2001, and seat 2 must keep its pushed 99 and its mute of 3.
        assertEquals("99 muted 3", windows.get(2).getScore() + " muted " + windows.get(2).getMute());
    }
}
