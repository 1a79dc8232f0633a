/*
 * Builds a dynamic proxy for an event interface. Each call on the proxy, whatever the method, is
 * turned by describe into one line and written to the app log under the tag "EventLog". The call
 * then returns null, so event methods should be declared to return void or an object type.
 */
package com.talvetra.statistics.event;

import com.cosmos.mdlog.MDLog;
import com.talvetra.statistics.event.annotation.ClickEvent;
import com.talvetra.statistics.event.annotation.Param;
import com.talvetra.statistics.event.annotation.TaskEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Makes an event interface whose calls are logged as events: kind, page, action, id and the parameters by key. */
public final class EventLog {
    private EventLog() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> events) {
        return (T) Proxy.newProxyInstance(events.getClassLoader(), new Class<?>[]{events}, (proxy, method, args) -> {
            MDLog.i("EventLog", describe(method, args));
            return null;
        });
    }

    static String describe(Method method, Object[] args) {
        StringBuilder event = new StringBuilder();
        ClickEvent click = method.getAnnotation(ClickEvent.class);
        TaskEvent task = method.getAnnotation(TaskEvent.class);
        if (click != null) {
            event.append("click ").append(click.page()).append(' ').append(click.action()).append(' ').append(click.requireId());
        } else if (task != null) {
            event.append("task ").append(task.page()).append(' ').append(task.action()).append(' ').append(task.requireId());
        } else {
            event.append(method.getName());
        }
        Annotation[][] params = method.getParameterAnnotations();
        // args is null for a method with no parameters, so the loop is skipped; parameters without
        // @Param add nothing.
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation annotation : params[i]) {
                if (annotation instanceof Param) {
                    event.append(' ').append(((Param) annotation).key()).append('=').append(args[i]);
                }
            }
        }
        return event.toString();
    }
}
