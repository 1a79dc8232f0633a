package com.talvetra.molive.media.ext.log;

import com.talvetra.molive.foundation.log.MoLiveLog;

/**
 * The media module's log: each line tagged with the class it comes from.
 */
public class MediaExtLog {
    private static final MediaExtLog INSTANCE = new MediaExtLog();

    public static MediaExtLog getInstance() {
        return INSTANCE;
    }

    /** A line of the given level (100: the full-time room's flow). */
    public void log(Class<?> from, String msg, int level) {
        MoLiveLog.d(from.getSimpleName(), level + " " + msg);
    }

    public void debug(Class<?> from, String msg) {
        MoLiveLog.d(from.getSimpleName(), msg);
    }
}
