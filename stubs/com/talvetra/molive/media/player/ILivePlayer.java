package com.talvetra.molive.media.player;

import com.talvetra.molive.media.player.bean.PlayerInfo;

/**
 * Stand-in for the live player SDK (an engine, not rebuilt): a raw player plays a room's stream
 * (the url of its PlayerInfo) and hands on the JSON (SEI) the stream carries.
 */
public interface ILivePlayer {
    enum RenderMode {
        SurfaceView, TextureView
    }

    void startPlay(PlayerInfo info);

    void stopPlay();

    boolean isPlaying();

    void setJsonDataCallback(PlayerCallbacks.JsonDataCallback callback);
}
