/*
 * Stand-in for the OPPO keychain SDK (com.heytap.mspsdk.keychain), a device sign-in service that is
 * not served. The keychain is the phone's store of items that outlive the app: here a preferences
 * file of the system keychain app ("com.heytap.keychain"), which a phone has when that app is
 * installed; each item is a key and its data fields. Answers come on the calling thread.
 */
package com.heytap.mspsdk.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class OppoKeyChainSdk {
    private static Context appContext;

    private OppoKeyChainSdk() {
    }

    /** An answer: code 0 is success; data holds the queried item's fields. */
    public static final class Result {
        private final int code;
        private final Map<String, String> data;

        Result(int code, Map<String, String> data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public Map<String, String> getData() {
            return data;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isSupportKeyChain(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.heytap.keychain", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static SharedPreferences store() {
        return appContext.getSharedPreferences("heytap_keychain", Context.MODE_PRIVATE);
    }

    /** Saves the fields under items.get("key"). */
    public static void updateItem(Context context, Map<String, String> items, Callback callback) {
        Map<String, String> fields = new HashMap<>(items);
        String key = fields.remove("key");
        store().edit().putString(key, new JSONObject(fields).toString()).apply();
        callback.onResult(new Result(0, fields));
    }

    /** The fields saved under items.get("key"); code 1 and no data when there are none. */
    public static void queryItem(Context context, Map<String, String> items, Callback callback) {
        String saved = store().getString(items.get("key"), null);
        if (saved == null) {
            callback.onResult(new Result(1, null));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        try {
            JSONObject json = new JSONObject(saved);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String name = keys.next();
                fields.put(name, json.getString(name));
            }
        } catch (JSONException e) {
            callback.onResult(new Result(2, null));
            return;
        }
        callback.onResult(new Result(0, fields));
    }

    public static void delItem(Context context, String key, Callback callback) {
        store().edit().remove(key).apply();
        callback.onResult(new Result(0, null));
    }
}
