package com.talvetra.molive.social.radio.media;

import android.content.Context;

import com.talvetra.molive.gui.activities.live.player.DecoratePlayer;
import com.talvetra.molive.media.player.bean.PlayerInfo;

/**
 * Stand-in for the live player SDK's radio player view: a DecoratePlayer whose video surface can
 * be hidden (an audio room) and that tells its listener when it starts and stops playing.
 */
public class DecorateRadioPlayer extends DecoratePlayer {
    public interface PlayStateListener {
        void onStarted();

        void onStopped();
    }

    private PlayStateListener playStateListener;
    private boolean videoVisible = true;

    public DecorateRadioPlayer(Context context) {
        super(context);
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setPlayerVideoVisibilty(boolean visible) {
        videoVisible = visible;
    }

    public boolean isPlayerVideoVisible() {
        return videoVisible;
    }

    @Override
    public void startPlay(PlayerInfo info) {
        super.startPlay(info);
        if (isOnline() && playStateListener != null) {
            playStateListener.onStarted();
        }
    }

    public void stopPlay() {
        boolean wasPlaying = isOnline();
        if (getRawPlayer() != null) {
            getRawPlayer().stopPlay();
        }
        if (wasPlaying && playStateListener != null) {
            playStateListener.onStopped();
        }
    }
}
