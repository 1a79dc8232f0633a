package com.talvetra.molive.foundation.eventcenter.event;

/**
 * A song's download advanced or ended.
 */
public class MusicDownloadStateEvent {
}
