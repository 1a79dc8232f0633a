package com.talvetra.molive.foundation.eventcenter.event;

/**
 * My music (the songs added and their states) changed.
 */
public class MusicInfosChangedEvent {
}
