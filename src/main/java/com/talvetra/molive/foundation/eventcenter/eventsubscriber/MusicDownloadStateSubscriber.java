package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

/**
 * Receives the music download and playlist events (the type argument names which).
 */
public abstract class MusicDownloadStateSubscriber<T> extends EventSubscriber<T> {
}
