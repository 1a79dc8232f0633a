package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

/**
 * A subscriber of one event type, which it receives on the main thread while registered.
 */
public abstract class MainThreadSubscriber<T> extends EventSubscriber<T> {
}
