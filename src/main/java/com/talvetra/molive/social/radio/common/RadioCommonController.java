package com.talvetra.molive.social.radio.common;

import com.talvetra.molive.api.beans.RoomProfile;
import com.talvetra.molive.connect.common.audience.BaseAudienceController;
import com.talvetra.molive.connect.common.connect.StatusHolder;
import com.talvetra.molive.connect.window.WindowContainerView;
import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;
import com.talvetra.molive.media.player.bean.PlayerInfo;
import com.talvetra.molive.social.radio.media.AbsPipeLineOnlinePlayer;
import com.talvetra.molive.social.radio.media.DecorateRadioPlayer;

/**
 * The controller of a radio room's viewer: it plays the room through a radio player on the room's
 * media layout (the pipeline online player, through which a radio room also links by voice), with
 * the radio background under it, and hears the player start and stop. The viewer is online while
 * the link's status holder is Connected.
 */
public abstract class RadioCommonController extends BaseAudienceController {
    protected DecorateRadioPlayer radioPlayer;
    protected RadioContent radioContent;

    public RadioCommonController(ILiveActivity liveActivity) {
        super(liveActivity);
    }

    @Override
    protected StatusHolder createStatusHolder() {
        return new StatusHolder();
    }

    /** The room's own radio player is made here; a player already playing the room is not taken over. */
    @Override
    protected void attachComponents(DecoratePlayer player, final WindowContainerView windowContainerView) {
        radioContent = new RadioContent(new RadioBackgroundView(getNomalActivity()));
        mPhoneLiveViewHolder.layoutMedia.addView(radioContent.backgroundView);
        radioPlayer = new DecorateRadioPlayer(getNomalActivity());
        mPhoneLiveViewHolder.layoutMedia.addView(radioPlayer);
        radioPlayer.setPlayStateListener(new DecorateRadioPlayer.PlayStateListener() {
            @Override
            public void onStarted() {
                onPlayerStarted(radioPlayer, windowContainerView);
            }

            @Override
            public void onStopped() {
                onPlayerStopped();
            }
        });
        RoomProfile.DataEntity profile = getLiveData().getProfile();
        PlayerInfo info = new PlayerInfo();
        info.roomId = getLiveData().getRoomId();
        info.setProfile(profile);
        int pullType = 0;
        if (profile.urls != null && !profile.urls.isEmpty()) {
            info.setUrlsEntity(profile.urls.get(0));
            pullType = profile.urls.get(0).pull_type;
        }
        radioPlayer.setRawPlayer(new AbsPipeLineOnlinePlayer(), pullType);
        radioPlayer.startPlay(info);
    }

    @Override
    protected void onStop() {
        radioPlayer.stopPlay();
        radioPlayer.release();
    }

    protected void onPlayerStarted(DecorateRadioPlayer decoratePlayer, WindowContainerView parent) {
    }

    protected void onPlayerStopped() {
    }

    public boolean isOnline() {
        return mStatusHolder != null && mStatusHolder.getStatus() == StatusHolder.Status.Connected;
    }

    /** The radio room's own views over the player. */
    public static class RadioContent {
        public final RadioBackgroundView backgroundView;

        public RadioContent(RadioBackgroundView backgroundView) {
            this.backgroundView = backgroundView;
        }
    }
}
