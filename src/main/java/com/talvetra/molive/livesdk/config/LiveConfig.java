package com.talvetra.molive.livesdk.config;

import android.app.Activity;

import com.talvetra.molive.gui.activities.live.base.ILiveActivity;
import com.talvetra.molive.gui.activities.live.base.LiveData;
import com.talvetra.molive.livesdk.template.base.ITemplate;

/**
 * What a room's template runs for: the room (taken from the live screen by prepare), the role,
 * the connect type and the live mode.
 */
public class LiveConfig {
    private final ILiveActivity liveActivity;
    private ITemplate.Role role;
    private int connectType;
    private ILiveActivity.LiveMode liveMode;
    private String roomId;

    public LiveConfig(ILiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    public void setRole(ITemplate.Role role) {
        this.role = role;
    }

    public ITemplate.Role getRole() {
        return role;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setLiveMode(ILiveActivity.LiveMode liveMode) {
        this.liveMode = liveMode;
    }

    public ILiveActivity.LiveMode getLiveMode() {
        return liveMode;
    }

    /** Takes the room the live screen shows. */
    public void prepare() {
        LiveData liveData = getLiveData();
        roomId = liveData == null ? null : liveData.getRoomId();
    }

    public String getRoomId() {
        return roomId;
    }

    public Activity getActivity() {
        return liveActivity == null ? null : liveActivity.getNomalActivity();
    }

    public LiveData getLiveData() {
        return liveActivity == null ? null : liveActivity.getLiveData();
    }
}
