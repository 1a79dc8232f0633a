package com.talvetra.molive.social.radio.media;

import com.talvetra.molive.media.player.RawPlayer;

/**
 * Stand-in for the media pipeline SDK's online player (an engine, not rebuilt): it plays the room
 * like the other raw players and keeps whether the local microphone is muted.
 */
public class AbsPipeLineOnlinePlayer extends RawPlayer {
    private boolean localAudioMute;

    public void setLocalAudioMute(boolean mute) {
        localAudioMute = mute;
    }

    public boolean isLocalAudioMute() {
        return localAudioMute;
    }
}
