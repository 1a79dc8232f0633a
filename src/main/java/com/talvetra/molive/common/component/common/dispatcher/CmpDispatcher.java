/*
 * Finds handler methods by reflection when a component registers and keeps them in one list sorted
 * by priority. At each send it picks the handlers whose annotation kind fits and whose single
 * parameter type accepts the argument. Events go to every match, while calls stop at the first
 * usable answer. Registering, unregistering and taking the snapshot share one lock, but handlers
 * run outside it, except sticky replays, which run inside register.
 */
package com.talvetra.molive.common.component.common.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.talvetra.molive.common.component.common.call.annotation.OnCmpCall;
import com.talvetra.molive.common.component.common.call.annotation.OnCmpOrderCall;
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent;
import com.talvetra.molive.common.component.common.evet.annotation.Sticky;
import com.talvetra.molive.common.component.common.evet.annotation.Thread;
import com.talvetra.molive.foundation.log.MoLiveLog;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands the room's events and calls to the attached components' annotated methods (OnCmpEvent,
 * OnCmpCall, OnCmpOrderCall), matched by the parameter type, highest priority first. The last event
 * of each type is kept for the sticky handlers that register later.
 */
public class CmpDispatcher {
    private static final CmpDispatcher INSTANCE = new CmpDispatcher();

    private final List<Receiver> receivers = new ArrayList<>();
    /**
     * Keyed by the event's exact class, so a new event of that class replaces the older one. It is
     * replayed to any sticky handler whose parameter type accepts it, subclasses included.
     */
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CmpDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object component) {
        // Holds the signatures of non-private handlers already taken. Walking from the subclass
        // upward, an overriding method is registered and the method it overrides is skipped, so it
        // is not called twice. Private methods cannot override, so each one is registered on its
        // own.
        Set<String> registered = new HashSet<>();
        for (Class<?> c = component.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                boolean isPrivate = Modifier.isPrivate(method.getModifiers());
                if (!isPrivate && registered.contains(signature)) {
                    continue;
                }
                for (Annotation annotation : method.getAnnotations()) {
                    // Only methods with exactly one parameter count, and that parameter's type is
                    // what a send is matched against.
                    if ((annotation instanceof OnCmpEvent || annotation instanceof OnCmpCall || annotation instanceof OnCmpOrderCall)
                            && method.getParameterTypes().length == 1) {
                        method.setAccessible(true);
                        Receiver receiver = new Receiver(component, method, annotation);
                        receivers.add(receiver);
                        if (!isPrivate) {
                            registered.add(signature);
                        }
                        // A sticky handler gets each kept event it accepts right away, before the
                        // list is sorted again.
                        if (annotation instanceof OnCmpEvent && ((OnCmpEvent) annotation).sticky() == Sticky.Sticky) {
                            for (Object event : stickyEvents.values()) {
                                if (receiver.accepts(event)) {
                                    receiver.invoke(event);
                                }
                            }
                        }
                    }
                }
            }
        }
        // List.sort is stable, so equal priorities keep registration order: priorities 0, 5, 5
        // from components A, B, C end up as B, C, A.
        receivers.sort(Comparator.comparingInt((Receiver r) -> -r.priority));
    }

    public synchronized void unregister(Object component) {
        // Drops the handlers of this component by identity, so an equal but distinct component
        // keeps its own.
        receivers.removeIf(r -> r.component == component);
    }

    public void sendEvent(final Object event) {
        synchronized (this) {
            // Kept before dispatch, so a sticky handler that registers later still gets it even if
            // no handler takes it now.
            stickyEvents.put(event.getClass(), event);
        }
        for (final Receiver receiver : matching(OnCmpEvent.class, event)) {
            if (((OnCmpEvent) receiver.annotation).thread() == Thread.Post) {
                // Posted to the main thread, so sendEvent returns before this handler runs, and
                // posted handlers run in priority order.
                mainHandler.post(() -> receiver.invoke(event));
            } else {
                receiver.invoke(event);
            }
        }
    }

    /** The first answer that is not null, or null. */
    public Object sendCall(Object call) {
        for (Receiver receiver : matching(OnCmpCall.class, call)) {
            // A handler that throws counts as answering null, so the next handler is asked.
            Object result = receiver.invoke(call);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** The first answer that is neither null nor false; else false when one answered false; else null. */
    public Object sendOrderCall(Object call) {
        Object answer = null;
        for (Receiver receiver : matching(OnCmpOrderCall.class, call)) {
            Object result = receiver.invoke(call);
            // Example: answers null, false, "ok" return "ok"; answers null then false return
            // false; all null return null.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            if (result != null) {
                answer = result;
            }
        }
        return answer;
    }

    /**
     * Returns a snapshot taken under the lock, so handlers may register or unregister components
     * while a send walks it.
     */
    private synchronized List<Receiver> matching(Class<? extends Annotation> kind, Object argument) {
        List<Receiver> result = new ArrayList<>();
        for (Receiver receiver : receivers) {
            if (kind.isInstance(receiver.annotation) && receiver.accepts(argument)) {
                result.add(receiver);
            }
        }
        return result;
    }

    private static final class Receiver {
        final Object component;
        final Method method;
        final Annotation annotation;
        final int priority;

        Receiver(Object component, Method method, Annotation annotation) {
            this.component = component;
            this.method = method;
            this.annotation = annotation;
            this.priority = annotation instanceof OnCmpEvent ? ((OnCmpEvent) annotation).priority()
                    : annotation instanceof OnCmpCall ? ((OnCmpCall) annotation).priority() : ((OnCmpOrderCall) annotation).priority();
        }

        boolean accepts(Object argument) {
            // Matches subclasses too, so a handler taking Object accepts every argument.
            return method.getParameterTypes()[0].isInstance(argument);
        }

        Object invoke(Object argument) {
            try {
                return method.invoke(component, argument);
            } catch (Exception e) {
                MoLiveLog.error("CmpDispatcher", e);
                return null;
            }
        }
    }
}
