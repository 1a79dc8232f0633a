/*
 * Holds one Gson built at class load; every getGson call returns it.
 */
package com.talvetra.momo.util;

import com.google.gson.Gson;

/** The app's shared Gson. */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
