package com.talvetra.molive.connect.pal.event;

/**
 * The viewer's player reported an error (code) to the watch log.
 */
public class MediaWatchLogReportErrorEvent {
    public final int code;

    public MediaWatchLogReportErrorEvent(int code) {
        this.code = code;
    }
}
