package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The playlist changed.
 */
public class MusicPlaylistChangedEvent {
}
