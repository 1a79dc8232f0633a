package com.talvetra.molive.media.player;

import com.talvetra.molive.media.player.bean.PlayerInfo;

/**
 * Stand-in for the live player SDK: what its raw players share. It "plays" the url it is given
 * (no decoding) and hands on the SEI JSON that a test gives it as the stream's (receiveSei), once
 * JSON delivery is on.
 */
public abstract class RawPlayer implements ILivePlayer {
    private PlayerCallbacks.JsonDataCallback jsonDataCallback;
    private String url;
    private boolean playing;
    protected boolean jsonEnabled = true;
    /** The stream's video size (0 until a test gives one). */
    public int videoWidth;
    public int videoHeight;

    @Override
    public void startPlay(PlayerInfo info) {
        url = info == null ? null : info.getPlayUrl();
        playing = url != null;
    }

    @Override
    public void stopPlay() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void setJsonDataCallback(PlayerCallbacks.JsonDataCallback callback) {
        this.jsonDataCallback = callback;
    }

    /** The stream carried this SEI JSON. */
    public void receiveSei(String json) {
        if (playing && jsonEnabled && jsonDataCallback != null) {
            jsonDataCallback.onCallback(json);
        }
    }
}
