package com.talvetra.molive.gui.activities.live.player;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.talvetra.molive.gui.activities.live.medialayout.ILayoutPlayer;
import com.talvetra.molive.media.player.ILivePlayer;
import com.talvetra.molive.media.player.IjkLivePlayer;
import com.talvetra.molive.media.player.PhoneLivePlayerController;
import com.talvetra.molive.media.player.PlayerCallbacks;
import com.talvetra.molive.media.player.PlayerManager;
import com.talvetra.molive.media.player.RawPlayer;
import com.talvetra.molive.media.player.bean.PlayerInfo;
import com.talvetra.molive.media.player.helper.PlayerHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the live player SDK's player view: it wraps the raw player of its pull type, plays
 * a room through it (PlayerManager keeps the room's player) and hands the stream's SEI JSON to
 * its callbacks.
 */
public class DecoratePlayer extends FrameLayout implements ILayoutPlayer {
    public interface OnRawPlayerChangeListener {
        void onRawPlayerChanged(ILivePlayer rawPlayer);
    }

    private final List<PlayerCallbacks.JsonDataCallback> jsonDataCallbacks = new CopyOnWriteArrayList<>();
    private ILivePlayer rawPlayer;
    private int pullType;
    private PlayerInfo playerInfo;
    private OnRawPlayerChangeListener rawPlayerChangeListener;
    private IjkLivePlayer.IjkSeiListener seiTypeChangeListener;
    private View.OnLayoutChangeListener videoLayoutChangeListener;
    private final Rect playerRect = new Rect();
    public int displayMode;
    public ILivePlayer.RenderMode renderMode;
    public Object customLayout;

    public DecoratePlayer(Context context) {
        super(context);
    }

    /** Plays through a new raw player of the pull type (the old one stops). */
    public void setRawPlayer(ILivePlayer rawPlayer, int pullType) {
        if (this.rawPlayer != null) {
            this.rawPlayer.stopPlay();
        }
        this.rawPlayer = rawPlayer;
        this.pullType = pullType;
        rawPlayer.setJsonDataCallback(data -> {
            for (PlayerCallbacks.JsonDataCallback callback : jsonDataCallbacks) {
                callback.onCallback(data);
            }
        });
        if (rawPlayer instanceof IjkLivePlayer) {
            ((IjkLivePlayer) rawPlayer).setSeiListener(seiType -> {
                if (seiTypeChangeListener != null) {
                    seiTypeChangeListener.onSeiTypeChange(seiType);
                }
            });
        }
        if (rawPlayerChangeListener != null) {
            rawPlayerChangeListener.onRawPlayerChanged(rawPlayer);
        }
    }

    public ILivePlayer getRawPlayer() {
        return rawPlayer;
    }

    public int getPullType() {
        return pullType;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public boolean isOnline() {
        return rawPlayer != null && rawPlayer.isPlaying();
    }

    public void startPlay(PlayerInfo info) {
        playerInfo = info;
        if (rawPlayer != null && info != null) {
            rawPlayer.startPlay(info);
            PlayerManager.getInstance().putPlayer(info.roomId, this);
        }
    }

    /** Plays the room again unless it still plays. */
    public void resumePlay(PlayerInfo info) {
        if (!isOnline()) {
            startPlay(info);
        }
    }

    /** The stand-in players do not fail, so the error helper is never asked. */
    public void setPlayerHelper(PlayerHelper playerHelper) {
    }

    /** The controls view shows nothing that the stand-in updates. */
    public void setController(PhoneLivePlayerController controller) {
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setRenderMode(ILivePlayer.RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public void setOnVideoViewLayoutChangeListener(View.OnLayoutChangeListener listener) {
        if (videoLayoutChangeListener != null) {
            removeOnLayoutChangeListener(videoLayoutChangeListener);
        }
        videoLayoutChangeListener = listener;
        if (listener != null) {
            addOnLayoutChangeListener(listener);
        }
    }

    public void registerOnRawPlayerChangeListener(OnRawPlayerChangeListener listener) {
        this.rawPlayerChangeListener = listener;
    }

    public void addJsonDataCallback(PlayerCallbacks.JsonDataCallback callback) {
        jsonDataCallbacks.add(callback);
    }

    public void clearCallbacks() {
        jsonDataCallbacks.clear();
    }

    public void setOnSeiTypeChangeListener(IjkLivePlayer.IjkSeiListener listener) {
        this.seiTypeChangeListener = listener;
    }

    /** Where the video shows in this view. */
    public Rect getPlayerRect() {
        playerRect.set(0, 0, getWidth(), getHeight());
        return playerRect;
    }

    @Override
    public int getVideoWidth() {
        return rawPlayer instanceof RawPlayer ? ((RawPlayer) rawPlayer).videoWidth : 0;
    }

    @Override
    public int getVideoHeight() {
        return rawPlayer instanceof RawPlayer ? ((RawPlayer) rawPlayer).videoHeight : 0;
    }

    public void setCustomLayout2(Object customLayout) {
        this.customLayout = customLayout;
    }

    public void release() {
        if (rawPlayer != null) {
            rawPlayer.stopPlay();
        }
        PlayerManager.getInstance().removePlayer(this);
    }
}
