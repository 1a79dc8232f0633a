package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The songs on the device changed.
 */
public class LocalMusicChangedEvent {
}
