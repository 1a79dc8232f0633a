package com.talvetra.molive.social.radio.media.pipeline.callback;

import com.talvetra.molive.api.beans.OfflineRoomEntity;

/**
 * The push flow of a full-time room as the pusher reports it: pushing started or stopped, the
 * room went offline, its creation failed, the link connected or failed, the pusher was released
 * or had an error.
 */
public interface FullTimeFlowListener {
    void onPushStart();

    void onPushStop(int type);

    void onOffline(int code, OfflineRoomEntity entity, int errorCode);

    void onCreateFailed(int code, String msg);

    void onConnected();

    void onConnectFailed(int type, String msg);

    void onReleased();

    void onError(int code, String msg);
}
