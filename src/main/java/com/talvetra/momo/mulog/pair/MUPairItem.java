/*
 * Holds one key and value for a log body; the factories fix the key to "content", "msg" or "id".
 */
package com.talvetra.momo.mulog.pair;

/**
 * One key and value of a realtime log record's body.
 */
public class MUPairItem {
    private final String key;
    private final Object value;

    public MUPairItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static MUPairItem content(String content) {
        return new MUPairItem("content", content);
    }

    public static MUPairItem msg(String msg) {
        return new MUPairItem("msg", msg);
    }

    public static MUPairItem id(String id) {
        return new MUPairItem("id", id);
    }

    @Override
    public String toString() {
        // Prints as key=value, e.g. id("7") gives "id=7", and a null value prints as "null".
        return key + "=" + value;
    }
}
