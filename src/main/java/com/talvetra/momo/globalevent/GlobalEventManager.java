/*
 * Routes named events to listeners by destination string through one shared instance. Listener
 * lists sit in a map guarded by the instance's lock. sendEvent walks the event's destinations and
 * calls each list's listeners on the sender's thread, in registration order.
 */
package com.talvetra.momo.globalevent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** App-wide events between native code and Lua pages: an event goes to the listeners registered for its destinations. */
public final class GlobalEventManager {
    private static final GlobalEventManager INSTANCE = new GlobalEventManager();

    public interface GlobalEventListener {
        void onGlobalEventReceived(Event event);
    }

    public static final class Event {
        private final String name;
        /**
         * With no destinations set, sendEvent delivers nothing; a destination repeated in
         * setDestinations delivers the event twice to its listeners.
         */
        private List<String> destinations = Arrays.asList();
        private String source;
        private Map<String, Object> params = new HashMap<>();

        public Event(String name) {
            this.name = name;
        }

        public Event setDestinations(String... destinations) {
            this.destinations = Arrays.asList(destinations);
            return this;
        }

        public Event setSource(String source) {
            this.source = source;
            return this;
        }

        public Event setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }

    private final Map<String, List<GlobalEventListener>> listeners = new HashMap<>();

    public static GlobalEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registering the same listener twice adds it twice, so it gets each event twice; one
     * unregister removes only one copy.
     */
    public synchronized void register(GlobalEventListener listener, String destination) {
        List<GlobalEventListener> list = listeners.get(destination);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(destination, list);
        }
        list.add(listener);
    }

    /**
     * An emptied list stays in the map, and a later register for that destination reuses it.
     */
    public synchronized void unregister(GlobalEventListener listener, String destination) {
        List<GlobalEventListener> list = listeners.get(destination);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendEvent(Event event) {
        for (String destination : event.destinations) {
            List<GlobalEventListener> list;
            synchronized (this) {
                list = listeners.get(destination);
            }
            // The lock covers only the lookup. Copy-on-write iteration reads a snapshot, so a
            // listener may register or unregister during its callback without a
            // ConcurrentModificationException; the change shows from the next event.
            if (list != null) {
                for (GlobalEventListener listener : list) {
                    listener.onGlobalEventReceived(event);
                }
            }
        }
    }
}
