/*
 * register and unregister add this instance to EventCenter's list and remove it again. EventCenter
 * calls deliver for each post, and deliver filters by the type that eventType finds once by
 * reflection and then caches.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;

import java.lang.reflect.Method;

/**
 * Receives the events of one type from EventCenter while registered. The type is the parameter
 * of the subclass's onEventMainThread.
 */
public abstract class EventSubscriber<T> {
    private Class<?> eventType;

    public abstract void onEventMainThread(T event);

    public void register() {
        EventCenter.register(this);
    }

    public void unregister() {
        EventCenter.unregister(this);
    }

    @SuppressWarnings("unchecked")
    public void deliver(Object event) {
        if (eventType().isInstance(event)) {
            onEventMainThread((T) event);
        }
    }

    /**
     * Walks up from the concrete class until it finds a non-bridge, one-argument
     * onEventMainThread; for a ConnectStateSubscriber subclass this yields ConnectStateEvent. If
     * no such method is found the type stays Object, so every non-null event passes. isInstance is
     * false for null, so a null event is never delivered.
     */
    private Class<?> eventType() {
        if (eventType == null) {
            eventType = Object.class;
            for (Class<?> c = getClass(); c != EventSubscriber.class && eventType == Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals("onEventMainThread") && !method.isBridge() && method.getParameterCount() == 1) {
                        eventType = method.getParameterTypes()[0];
                    }
                }
            }
        }
        return eventType;
    }
}
