package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

/**
 * A subscriber of the cloud-game room's window pushes.
 */
public abstract class CloudGameWindowSubscriber<T> extends MainThreadSubscriber<T> {
}
