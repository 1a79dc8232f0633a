/*
 * Drives an audio room audience member's side of a voice link. While the player runs it keeps the
 * screen on and shows the radio background. It sends mute and unmute requests to the server and
 * tracks time spent in the background. Mute requests go through requestMuteState, which changes
 * the local pipeline player's audio, may post a MuteStateEvent, and then calls one of two request
 * types. A single pending flag blocks overlapping requests until a response arrives or the player
 * starts or stops. Background tips are shown once when the app enters the background and are
 * cleared on resume, which also reports the elapsed seconds.
 */
package com.talvetra.molive.social.radio.base;

import android.text.TextUtils;
import android.view.WindowManager;

import com.talvetra.molive.account.AccountManager2;
import com.talvetra.molive.api.FullTimeHostLinkVoiceSettingsRequest;
import com.talvetra.molive.api.ResponseCallback;
import com.talvetra.molive.api.RoomSlaveVoiceCallbackRequest;
import com.talvetra.molive.api.beans.BaseApiBean;
import com.talvetra.molive.api.beans.RoomHostLinkVoiceSettings;
import com.talvetra.molive.api.beans.RoomProfileLink;
import com.talvetra.molive.api.beans.RoomSettings;
import com.talvetra.molive.bridge.BridgeManager;
import com.talvetra.molive.bridge.NotificationBridger;
import com.talvetra.molive.connect.common.connect.StatusHolder;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.foundation.log.Logger;
import com.talvetra.molive.foundation.eventcenter.bus.EventBus;
import com.talvetra.molive.foundation.eventcenter.event.AppBackgroundStatusEvent;
import com.talvetra.molive.foundation.eventcenter.event.BackgroundTipsEvent;
import com.talvetra.molive.foundation.eventcenter.event.MuteStateEvent;
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.AppEventSubscriber;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.base.LiveData;
import com.talvetra.molive.gui.activities.live.component.common.live.call.OnCanShowBackgroundTipsCall;
import com.talvetra.molive.social.radio.common.RadioCommonController;
import com.talvetra.molive.social.radio.media.AbsPipeLineOnlinePlayer;
import com.talvetra.molive.social.radio.media.DecorateRadioPlayer;
import com.talvetra.molive.statistic.StatisticTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AudioAudienceConnectController extends RadioCommonController {

    /**
     * true 表示点击禁言按钮，按钮点击不生效
     */
    private boolean voiceRequestPending = false;
    /**
     * Only entering the background is handled here; returning is handled in onActivityResume.
     */
    protected AppEventSubscriber backgroundStatusSubscriber = new AppEventSubscriber() {
        @Override
        public void onEventMainThread(AppBackgroundStatusEvent event) {
            if (event.isInBackground) {
                showBackgroundTips();
            }
        }
    };
    /**
     * Set from the conference list on pause, and only while online.
     */
    private boolean wasMutedOnPause;
    /**
     * Makes tips and tracking fire once per background period; onActivityResume resets it.
     */
    private boolean backgroundTipsShown;
    /**
     * Milliseconds timestamp that onActivityResume subtracts to get the duration.
     */
    private long backgroundStartTime;

    public AudioAudienceConnectController(ILiveActivity iLive) {
        super(iLive);
    }


    /**
     * Returns null here; an override supplies a real holder.
     */
    protected StatusHolder getStatusHolder() {
        return null;
    }

    /**
     * Keeps the display awake, hides video since the room is audio, then paints the background.
     * Clearing the pending flag lets a new mute request through even if an earlier response never
     * arrived.
     */
    protected void onPlayerStarted(DecorateRadioPlayer decoratePlayer, WindowContainerView parent) {
        getNomalActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (radioPlayer != null) {
            radioPlayer.setPlayerVideoVisibilty(false);
        }
        applyRadioBackground();
        voiceRequestPending = false;
    }

    /**
     * Undoes onPlayerStarted; unlike there, the activity is null-checked before its window is
     * touched.
     */
    protected void onPlayerStopped() {
        if (getNomalActivity() != null) {
            getNomalActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (radioPlayer != null) {
            radioPlayer.setPlayerVideoVisibilty(true);
        }
        if (radioContent != null && radioContent.backgroundView != null) {
            radioContent.backgroundView.hide();
        }
        voiceRequestPending = false;
    }

    /**
     * 设置推流端静音状态，并通过语音设置接口上报
     * pipe：2开麦，静音:1
     *
     * @param mode 1、3 静音，2 取消静音
     */
    public void setMuteMode(int mode) {
        requestMuteState(mode, true);
    }

    /**
     * 设置推流端静音状态，并通过副麦语音回调接口上报
     *
     * @param mode 1、3 静音，2 取消静音
     */
    public void setSlaveMuteMode(int mode) {
        requestMuteState(mode, false);
    }

    /**
     * 观众申请静音/开麦
     *
     * @param mode          1、3 静音，2 取消静音
     * @param isSettingsApi true 走语音设置接口，false 走副麦语音回调接口
     */
    private void requestMuteState(int mode, boolean isSettingsApi) {
        // Checked before the pending flag is set, so a rejected call leaves the flag untouched.
        if (!canRequestVoice()) {
            return;
        }
        if (voiceRequestPending) {
            return;
        }
        // Set before the request and cleared by both callbacks, so a second tap during the round
        // trip is ignored.
        voiceRequestPending = true;
        // Example: mode 3 gives mute true and posts no event; mode 2 gives false and posts one.
        // The cast relies on canRequestVoice having confirmed the raw player type.
        boolean mute = mode == 1 || mode == 3;
        ((AbsPipeLineOnlinePlayer) radioPlayer.getRawPlayer()).setLocalAudioMute(mute);
        // Only modes 1 and 2 are broadcast; mode 3 changes local audio and server state without an
        // event.
        if (mode == 1 || mode == 2) {
            EventBus.post(new MuteStateEvent(mode));
        }
        if (isSettingsApi) {
            // The settings request carries room id, current account id and mode.
            new FullTimeHostLinkVoiceSettingsRequest(getLiveData().getRoomId(), AccountManager2.getMomoId(), mode).postHeadSafe(new ResponseCallback<RoomHostLinkVoiceSettings>() {
                @Override
                public void onSuccess(RoomHostLinkVoiceSettings bean) {
                    super.onSuccess(bean);
                    voiceRequestPending = false;
                }

                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    voiceRequestPending = false;
                }
            });
        } else {
            // The callback request sends only room id and mode.
            new RoomSlaveVoiceCallbackRequest(getLiveData().getRoomId(), mode).postHeadSafe(new ResponseCallback<BaseApiBean>() {

                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    voiceRequestPending = false;
                }

                @Override
                public void onSuccess(BaseApiBean demoBean) {
                    super.onSuccess(demoBean);
                    voiceRequestPending = false;
                }
            });
        }
    }

    private void showBackgroundTips() {
        // A null answer from the dispatcher is treated as permission to show tips.
        Object showBackground = getHelperComponent().getDispatcher().sendOrderCall(new OnCanShowBackgroundTipsCall());
        boolean canShowBackgroundTips = showBackground == null || (boolean) showBackground;
        if (!backgroundTipsShown && getNomalActivity() != null && !getNomalActivity().isFinishing() && canShowBackgroundTips) {
            // The in-room tip needs the room's background alert option to equal 1; the
            // notification below does not depend on it.
            if (getLiveData().getSettingOptions() != null && getLiveData().getSettingOptions().getBackgroundAlert() == 1) {
                EventBus.post(new BackgroundTipsEvent(true));
            }
            //后台通知
            if (getNomalActivity() != null && getNomalActivity().getIntent() != null) {
                NotificationBridger notificationBridger = BridgeManager.obtianBridger(NotificationBridger.class);
                // Passes the "origin_src" extra from the activity's intent along with room id and
                // title.
                notificationBridger.sendRadioNotification(getLiveData().getRoomId(), getNomalActivity().getIntent().getStringExtra("origin_src"), getLiveData().getProfile().getTitle());
            }
            // Timestamp and flag are set together, so resume only reports a duration when a start
            // time was recorded.
            backgroundStartTime = System.currentTimeMillis();
            backgroundTipsShown = true;
            StatisticTracker.getInstance().trackEvent("honey_3_5_push_home", new HashMap<String, String>());
        }
    }

    protected void applyRadioBackground() {
        LiveData liveData = getLiveData();
        // Each link of the settings chain is null-checked; a null current item leaves the
        // background as it was.
        if (radioContent != null && liveData != null && liveData.getSettings() != null && liveData.getSettings().getRadio_style_list() != null) {
            RoomSettings.DataEntity.RadioBackGroundItemEntity item = getLiveData().getSettings().getRadio_style_list().getCurrent();
            if (item != null) {
                radioContent.backgroundView.show(item.getColor_gradient(), item.getAnim_path(), item.isNeedImg(), item.getSuffix(), item.isCustonImg());
            }
        }
    }

    /**
     * 已经开始连麦，观众端mute和直播间连麦列表关联
     */
    public boolean isSelfMuted() {
        // Finds the entry whose id matches the current account, ignoring case; mute type 1 or 3
        // means muted, so type 2 returns false. Missing live data, profile link or conference data
        // also returns false.
        if (getLiveData() == null || getLiveData().getProfileLink() == null) {
            return false;
        }
        RoomProfileLink.DataEntity.ConferenceDataEntity conferenceData = getLiveData().getProfileLink().getConference_data();
        if (conferenceData == null) {
            return false;
        }
        List<RoomProfileLink.DataEntity.ConferenceItemEntity> list = conferenceData.getList();
        for (RoomProfileLink.DataEntity.ConferenceItemEntity conferenceItemEntity : list) {
            if (conferenceItemEntity == null) {
                continue;
            }
            if (AccountManager2.getMomoId().equalsIgnoreCase(conferenceItemEntity.getMomoid())) {
                if (conferenceItemEntity.getMute_type() == 1 || conferenceItemEntity.getMute_type() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean canRequestVoice() {
        // Needs a pipeline player, because requestMuteState calls setLocalAudioMute on it, and a
        // non-empty room id.
        if (!(radioPlayer.getRawPlayer() instanceof AbsPipeLineOnlinePlayer)) {
            return false;
        }
        if (getLiveData() == null || TextUtils.isEmpty(getLiveData().getRoomId())) {
            return false;
        }
        return true;
    }


    @Override
    public void onInitSettings() {
        super.onInitSettings();
        // Repaints the background after settings initialise, so the current style list is applied.
        applyRadioBackground();
    }

    @Override
    public void onActivityPause() {

        Logger.d("AudioAudienceConnectController", "onActivityPause");

        // Mute state is recorded only while online; otherwise the earlier value stays.
        if (isOnline()) {
            wasMutedOnPause = isSelfMuted();
            Logger.d("AudioAudienceConnectController", "onActivityPause isOnline : isMute " + wasMutedOnPause);
        }
        super.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Runs only if tips were shown. Example: 95,400 ms away gives duration "95", because the
        // division truncates.
        if (backgroundTipsShown) {
            backgroundTipsShown = false;
            EventBus.post(new BackgroundTipsEvent(false));
            Map<String, String> map = new HashMap<>();
            map.put("duration", (System.currentTimeMillis() - backgroundStartTime) / 1000 + "");
            StatisticTracker.getInstance().trackEvent("honey_3_5_push_home_back", map);
        }
        Logger.d("AudioAudienceConnectController", "onActivityResume");
    }
}
