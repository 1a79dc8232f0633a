package com.talvetra.molive.connect.common.connect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A link's state (nobody linked, applied, connecting, connected); each change is told to the
 * listeners with the old and the new state.
 */
public class StatusHolder {
    public enum Status {
        Normal, Apply, Connecting, Connected
    }

    public interface StatusListener {
        void onStatusChanged(Status oldState, Status state);
    }

    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    private Status status = Status.Normal;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        if (this.status == status) {
            return;
        }
        Status old = this.status;
        this.status = status;
        for (StatusListener listener : listeners) {
            listener.onStatusChanged(old, status);
        }
    }

    public void addStatusListener(StatusListener listener) {
        listeners.add(listener);
    }
}
