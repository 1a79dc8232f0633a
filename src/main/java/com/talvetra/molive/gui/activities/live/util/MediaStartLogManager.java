/*
 * Eagerly created singleton that keeps the latest start failure reason; isStartLiveError reports
 * true while a non-null reason is stored.
 */
package com.talvetra.molive.gui.activities.live.util;

import com.talvetra.molive.foundation.log.MoLiveLog;

/**
 * Keeps whether the live's start failed, with the failure's reason.
 */
public class MediaStartLogManager {
    private static final MediaStartLogManager INSTANCE = new MediaStartLogManager();
    private String startLiveError;

    public static MediaStartLogManager getInstance() {
        return INSTANCE;
    }

    public boolean isStartLiveError() {
        return startLiveError != null;
    }

    /**
     * Passing null clears the error state, since the check is only a null test.
     */
    public void startLiveError(String reason) {
        startLiveError = reason;
        MoLiveLog.e("MediaStart", reason);
    }
}
