package com.talvetra.momo.eventbus;

import android.text.TextUtils;

/** An app-wide EventBus message of a type, with a payload. */
public class EventMessage {
    private final String type;
    private final Object data;

    public EventMessage(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public boolean isType(String type) {
        return TextUtils.equals(this.type, type);
    }

    public Object getData() {
        return data;
    }
}
