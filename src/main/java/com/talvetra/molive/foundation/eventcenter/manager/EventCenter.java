package com.talvetra.molive.foundation.eventcenter.manager;

import android.os.Handler;
import android.os.Looper;

import com.talvetra.molive.foundation.eventcenter.eventsubscriber.EventSubscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live module's event bus: a posted event reaches, on the main thread, every registered
 * subscriber whose event type it is an instance of.
 */
public class EventCenter {
    private static final List<EventSubscriber<?>> subscribers = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void register(EventSubscriber<?> subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static void unregister(EventSubscriber<?> subscriber) {
        subscribers.remove(subscriber);
    }

    public static void post(final Object event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> post(event));
            return;
        }
        for (EventSubscriber<?> subscriber : subscribers) {
            subscriber.deliver(event);
        }
    }
}
