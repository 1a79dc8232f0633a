package com.talvetra.mmstatistics.event;

/** A reported task event's outcome. */
public final class TaskEvent {
    private TaskEvent() {
    }

    public enum Status {
        Success, Fail
    }
}
