package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

/**
 * An EventSubscriber (EventCenter delivers on the main thread).
 */
public abstract class EventMainThreadSubscriber<T> extends EventSubscriber<T> {
}
