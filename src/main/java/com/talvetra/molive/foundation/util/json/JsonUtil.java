/*
 * One shared Gson instance, held by the singleton, serializes any object to JSON through toJson.
 */
package com.talvetra.molive.foundation.util.json;

import com.google.gson.Gson;

/**
 * The live module's JSON writer (Gson).
 */
public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
