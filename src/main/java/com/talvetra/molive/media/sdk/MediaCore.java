package com.talvetra.molive.media.sdk;

/**
 * The media side of a template (a pusher or a player).
 */
public interface MediaCore {
    /** The push engine. */
    enum PushCoreType {
        RTC
    }
}
