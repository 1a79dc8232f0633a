/*
 * Wraps one private SharedPreferences file named kv. Writes pick a typed put by the value's
 * runtime class and commit with apply. Reads pass a default, which is returned when the key is
 * absent. User-scoped keys are the plain keys prefixed by the current account id, so each
 * account's values sit side by side in the same file.
 */
package com.talvetra.framework.storage.kv;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvetra.mmutil.app.AppContext;
import com.talvetra.moarch.account.AccountKit;

import java.util.Map;

/** The app's key-value settings, kept in SharedPreferences of the application context. */
public final class KV {
    private static final String FILE = "kv";

    private KV() {
    }

    private static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Saves an Integer, Long, Float, Boolean or String (anything else as its text); null removes the key. */
    public static void saveValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        put(editor, key, value);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * All values go through one editor and one apply, so they land together. A null value removes
     * its key.
     */
    public static void saveValues(ContentValues values) {
        SharedPreferences.Editor editor = preferences().edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            put(editor, entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * Reading a key with a getter of a different type than the one it was saved with throws
     * ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static boolean contains(String key) {
        return preferences().contains(key);
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /** A value kept for the current account (under the key prefixed with its id). */
    public static void saveUserValue(String key, Object value) {
        saveValue(userKey(key), value);
    }

    public static int getUserInt(String key, int defaultValue) {
        return getInt(userKey(key), defaultValue);
    }

    private static String userKey(String key) {
        // For current id 42 and key "coins" this gives "42_coins".
        return AccountKit.getAccountManager().getCurrentUserId() + "_" + key;
    }
}
