/*
 * Drives the radio live room under Robolectric. Each test puts a room JSON into the local API
 * server's room handler and opens a LiveActivity as anchor or audience. It then checks the
 * controller, player, wait window, notifications and events that follow. setUp starts the server,
 * saves an account and registers two main-thread subscribers before any room opens, so events
 * fired while opening are caught. The subscribers record every BackgroundTipsEvent show flag and
 * MuteStateEvent mode, so assertions can compare whole sequences. After each lifecycle change or
 * profile event the main looper is idled, so posted work has run before anything is checked.
 */
package com.talvetra.molive.social.radio;

import static com.talvetra.localapi.WaitForKt.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvetra.localapi.LiveRoomApiHandler;
import com.talvetra.localapi.LocalApiServer;
import com.talvetra.mmutil.app.AppContext;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.molive.api.beans.RoomProfile;
import com.talvetra.molive.common.component.common.AbsComponent;
import com.talvetra.molive.common.component.common.IView;
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall;
import com.talvetra.molive.common.component.common.dispatcher.CmpDispatcher;
import com.talvetra.molive.foundation.eventcenter.event.BackgroundTipsEvent;
import com.talvetra.molive.foundation.eventcenter.event.MuteStateEvent;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.MainThreadSubscriber;
import com.talvetra.molive.gui.activities.live.base.LiveActivity;
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanShowBackgroundTipsCall;
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent;
import com.talvetra.molive.sdk.R;
import com.talvetra.molive.social.radio.common.RadioBackgroundView;
import com.talvetra.molive.social.radio.controller.RadioAnchorController;
import com.talvetra.molive.social.radio.controller.RadioAudienceController;
import com.talvetra.molive.social.radio.media.AbsPipeLineOnlinePlayer;
import com.talvetra.molive.social.radio.media.DecorateRadioPlayer;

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

/** The radio rooms: LIVE2-11, -12, -14, -15. */
@RunWith(RobolectricTestRunner.class)
public class RadioRoomTest {
    private LocalApiServer server;
    private LiveRoomApiHandler rooms;
    /**
     * Filled by tipSubscriber for the whole test; backgroundTipRules clears it between its two
     * rooms because the subscriber stays registered.
     */
    private final List<Boolean> tips = new ArrayList<>();
    private final List<Integer> mutes = new ArrayList<>();
    private final MainThreadSubscriber<BackgroundTipsEvent> tipSubscriber = new MainThreadSubscriber<BackgroundTipsEvent>() {
        @Override
        public void onEventMainThread(BackgroundTipsEvent event) {
            tips.add(event.show);
        }
    };
    private final MainThreadSubscriber<MuteStateEvent> muteSubscriber = new MainThreadSubscriber<MuteStateEvent>() {
        @Override
        public void onEventMainThread(MuteStateEvent event) {
            mutes.add(event.mode);
        }
    };
    /**
     * Held so tearDown can destroy whichever room a test left open; a test that destroys its room
     * itself sets this to null so the room is not destroyed twice.
     */
    private ActivityController<LiveActivity> room;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = LocalApiServer.start();
        rooms = server.handler(LiveRoomApiHandler.class);
        // Id 1001 is also the first seat in muteRules and anchorLinkSwitchesSubModeOnTheProfile,
        // and muteRules expects that seat's mute type to show as the user's own.
        AccountManager.getInstance().saveAccount("1001", "s1", "Host", null, null);
        tipSubscriber.register();
        muteSubscriber.register();
    }

    @After
    public void tearDown() {
        tipSubscriber.unregister();
        muteSubscriber.unregister();
        if (room != null) {
            room.pause().stop().destroy();
        }
        server.stop();
    }

    /** A radio room in the link model, whose background tip is on or off, with its seats (momo id, mute type). */
    static JSONObject radioRoom(int linkModel, int backgroundAlert, String... seats) throws Exception {
        JSONArray list = new JSONArray();
        for (String seat : seats) {
            // Each seat is "id:muteType", so "2002:1" becomes momoid "2002" with mute_type 1; a
            // seat with no colon or a non-numeric type throws.
            String[] parts = seat.split(":");
            list.put(new JSONObject().put("momoid", parts[0]).put("mute_type", Integer.parseInt(parts[1])));
        }
        // The room id and title are fixed: open always asks for "r1", and the anchor test expects
        // "Night radio" as the notification title.
        JSONObject profile = new JSONObject().put("roomid", "r1").put("title", "Night radio").put("link_model", linkModel)
                .put("urls", new JSONArray().put(new JSONObject().put("url", "rtmp://radio.example/r1")));
        // backgroundAlert 0 or 1 decides whether a background tip event may fire;
        // backgroundTipRules shows the notification still comes with 0.
        JSONObject settings = new JSONObject().put("settingOptions", new JSONObject().put("backgroundAlert", backgroundAlert))
                .put("radio_style_list", new JSONObject().put("current", new JSONObject().put("color_gradient", "#112233,#445566")));
        return new JSONObject().put("profile", profile).put("settings", settings).put("ext", new JSONObject())
                .put("link", new JSONObject().put("conference_data", new JSONObject().put("list", list)));
    }

    /**
     * setup runs create, start and resume. The controller only appears once the room has loaded,
     * so idleUntil polls for it within its limit of 5 before the looper is drained. The controller
     * is stored in the room field so other helpers and tearDown can drive the lifecycle.
     */
    private LiveActivity open(boolean anchor) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra(LiveActivity.KEY_ROOM_ID, "r1").putExtra(LiveActivity.KEY_ANCHOR, anchor);
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity activity = room.get();
        idleUntil(5, () -> activity.getController() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists posted notifications that are still active, so an empty list after
        // destroy shows the room cancelled its notification.
        return shadowOf(manager).getAllNotifications();
    }

    private static String waitTip(LiveActivity activity) {
        // Reads the wait window's tip text, which changes with the link state and the link
        // sub-mode.
        return ((TextView) activity.getViewHolder().waitWindowView.findViewById(R.id.tv_wait_connect)).getText().toString();
    }

    private static void profileChanges(int linkModel) {
        RoomProfile.DataEntity profile = new RoomProfile.DataEntity();
        profile.link_model = linkModel;
        // Only link_model is set on the profile. The event goes through the shared CmpDispatcher,
        // so every component listening for a profile sees it, as if the room's profile had been
        // reloaded.
        CmpDispatcher.getInstance().sendEvent(new OnInitProfileEvent(profile));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves and returns with the looper idled after each half, so the tip for leaving and the tip
     * for returning arrive as two separate events: true, then false.
     */
    private void toBackgroundAndBack() {
        room.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        room.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // LIVE2-12
    @Test
    public void anchorRoomTipsOnceInTheBackgroundAndClearsTheTipOnReturn() throws Exception {
        rooms.rooms.put("r1", radioRoom(30, 1));
        LiveActivity activity = open(true);
        assertTrue(activity.getController() instanceof RadioAnchorController);
        room.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one true: a single tip on leaving, together with a notification titled after the
        // room.
        assertEquals(List.of(true), tips);
        assertEquals("Night radio", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        room.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), tips);
        // The room is destroyed here and the field cleared so tearDown skips it; the notification
        // list must then be empty.
        room.pause().stop().destroy();
        room = null;
        assertTrue(notifications().isEmpty());
    }

    // LIVE2-11
    @Test
    public void audienceRoomPlaysWithItsBackgroundAndMutesThroughTheServer() throws Exception {
        rooms.rooms.put("r1", radioRoom(30, 1));
        LiveActivity activity = open(false);
        RadioAudienceController controller = (RadioAudienceController) activity.getController();
        // layoutMedia holds the background view at child 0 and the radio player at child 1.
        DecorateRadioPlayer player = (DecorateRadioPlayer) activity.getViewHolder().layoutMedia.getChildAt(1);
        AbsPipeLineOnlinePlayer raw = (AbsPipeLineOnlinePlayer) player.getRawPlayer();
        assertTrue(raw.isPlaying());
        assertFalse(player.isPlayerVideoVisible());
        // The keep-screen-on bit in the window flags must be set while the radio plays.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(View.VISIBLE, activity.getViewHolder().layoutMedia.getChildAt(0).getVisibility());

        // The local audio is muted at once. The report to the server arrives later, so the test
        // waits for the hostVoice request with type=1, and only then is one MuteStateEvent with
        // mode 1 expected.
        controller.setMuteMode(1);
        assertTrue(raw.isLocalAudioMute());
        idleUntil(5, () -> rooms.actions.stream().anyMatch(a -> a.startsWith("/lv/room/fulltime/hostVoice") && a.contains("type=1")));
        assertEquals(List.of(1), mutes);
        toBackgroundAndBack();
        // An audience room with the alert on tips on leaving and clears the tip on return, like
        // the anchor room.
        assertEquals(List.of(true, false), tips);
    }

    // LIVE2-14
    @Test
    public void anchorLinkSwitchesSubModeOnTheProfile() throws Exception {
        // An anchor, 1001, and a guest, 2002, both unmuted, in link model 30.
        rooms.rooms.put("r1", radioRoom(30, 0, "1001:0", "2002:0"));
        LiveActivity activity = open(true);
        assertEquals("断开连线", waitTip(activity));
        // In link model 30 the publish view runs business mode 257 and is publishing;
        // profileChanges(31) moves it to 258 and the tip text changes with it.
        assertEquals(257, activity.getViewHolder().publishView.businessMode);
        assertTrue(activity.getViewHolder().publishView.publishing);
        assertEquals(View.VISIBLE, activity.getViewHolder().waitWindowView.getVisibility());
        profileChanges(31);
        assertEquals(258, activity.getViewHolder().publishView.businessMode);
        assertEquals("申请拍卖", waitTip(activity));
    }

    // LIVE2-15
    @Test
    public void audienceLinkSwitchesSubModeOnTheProfile() throws Exception {
        // Link model 31 opens the audience room with the auction tip text; the tests show the same
        // text for 31 in the anchor room.
        rooms.rooms.put("r1", radioRoom(31, 0));
        LiveActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.getViewHolder().waitWindowView.getVisibility());
        assertEquals("申请拍卖", waitTip(activity));
        profileChanges(30);
        assertEquals("申请连线", waitTip(activity));
        // Switching to model 0 and then back to 30 must bring the wait window back visible.
        profileChanges(0);
        profileChanges(30);
        assertEquals(View.VISIBLE, activity.getViewHolder().waitWindowView.getVisibility());
    }

    @Test
    public void muteRules() throws Exception {
        // Seat 1001 matches the saved account and has mute type 3, so the user starts self-muted;
        // seat 2002 has mute type 1.
        rooms.rooms.put("r1", radioRoom(30, 0, "1001:3", "2002:1"));
        LiveActivity activity = open(false);
        RadioAudienceController controller = (RadioAudienceController) activity.getController();
        AbsPipeLineOnlinePlayer raw = (AbsPipeLineOnlinePlayer) ((DecorateRadioPlayer) activity.getViewHolder().layoutMedia.getChildAt(1)).getRawPlayer();
        assertTrue(controller.isSelfMuted());

        // A tap while the last report is unanswered is ignored.
        controller.setSlaveMuteMode(3);
        // This mode-2 call comes while the mode-3 report is still unanswered, so it is dropped and
        // the player stays locally muted.
        controller.setSlaveMuteMode(2);
        assertTrue(raw.isLocalAudioMute());
        idleUntil(5, () -> rooms.actions.stream().anyMatch(a -> a.startsWith("/lv/room/link/slaveVoice")));
        // Exactly one slaveVoice request reached the server, from the mode-3 call; the dropped
        // mode-2 call sent none.
        assertEquals(1, rooms.actions.stream().filter(a -> a.startsWith("/lv/room/link/slaveVoice")).count());
        // Mode 3 mutes without telling the room.
        assertTrue(mutes.isEmpty());

        // Answered, the next tap goes through.
        idleUntil(5, () -> {
            // Called on every poll; calls made before the answer arrives are dropped, and the
            // first one after it unmutes the player and posts mode 2.
            controller.setSlaveMuteMode(2);
            return !raw.isLocalAudioMute();
        });
        assertEquals(List.of(2), mutes);
    }

    @Test
    public void playerStopShowsTheVideoAgainAndHidesTheBackground() throws Exception {
        rooms.rooms.put("r1", radioRoom(30, 0));
        LiveActivity activity = open(false);
        DecorateRadioPlayer player = (DecorateRadioPlayer) activity.getViewHolder().layoutMedia.getChildAt(1);
        RadioBackgroundView background = (RadioBackgroundView) activity.getViewHolder().layoutMedia.getChildAt(0);
        // Stopping playback shows the player's video again and hides the background view at child
        // 0.
        player.stopPlay();
        assertTrue(player.isPlayerVideoVisible());
        assertEquals(View.GONE, background.getVisibility());
    }

    /** Answers whether the background tip may show. */
    public static class TipGate extends AbsComponent<IView> {
        private final boolean allow;

        /**
         * Built with no owner; once attached it answers with the fixed allow value.
         */
        TipGate(boolean allow) {
            super(null, null);
            this.allow = allow;
        }

        @OnCmpOrderCall
        public Boolean canShow(OnCanShowBackgroundTipsCall call) {
            return allow;
        }
    }

    @Test
    public void backgroundTipRules() throws Exception {
        // The room's option off: no tip in the room, the notification all the same.
        rooms.rooms.put("r1", radioRoom(30, 0));
        // Opened as anchor with the alert off: a notification but no true tip.
        open(true);
        toBackgroundAndBack();
        assertFalse(tips.contains(true));
        assertEquals(1, notifications().size());
        // The first room is destroyed here, but the field is not cleared; the next open replaces
        // it, so tearDown only destroys the second room.
        room.pause().stop().destroy();
        tips.clear();

        // A component answering false keeps both away.
        rooms.rooms.put("r1", radioRoom(30, 1));
        open(false);
        TipGate gate = new TipGate(false);
        // Attached after the room opens and detached in finally, so a failed assertion cannot
        // leave a gate answering false for later code.
        gate.attach();
        try {
            room.pause().stop();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tips.isEmpty());
            assertTrue(notifications().isEmpty());
        } finally {
            gate.detach();
        }
    }

    @Test
    public void linkSubModeRules() throws Exception {
        rooms.rooms.put("r1", radioRoom(30, 0));
        LiveActivity activity = open(true);
        // The same mode again keeps the running sub-mode: its link is not started anew.
        activity.getViewHolder().publishView.stopPublish();
        profileChanges(30);
        // Sending the same model 30 again leaves publishing off, so the running sub-mode was kept
        // and its link was not restarted.
        assertFalse(activity.getViewHolder().publishView.publishing);
        // Another link model leaves no sub-mode.
        profileChanges(0);
        assertEquals(View.GONE, activity.getViewHolder().waitWindowView.getVisibility());
        profileChanges(30);
        assertEquals(View.VISIBLE, activity.getViewHolder().waitWindowView.getVisibility());
        profileChanges(31);
        assertEquals(View.VISIBLE, activity.getViewHolder().waitWindowView.getVisibility());
        // Going from 30 to 31 keeps the wait window and starts publishing again after the earlier
        // stop.
        assertTrue(activity.getViewHolder().publishView.publishing);
    }
}
