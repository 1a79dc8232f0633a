/*
 * Delivers a result from a started activity back to the activity that started it, without
 * onActivityResult. register files a record under the caller's key and puts that key in the
 * target's intent. storeResult keeps the target's result, and when the target finishes and stops,
 * onActivityStopped hands the result and the caller to the listener. When the caller is recreated,
 * its saved key is moved to the new instance. A finishing caller drops its record, so nothing is
 * delivered then.
 */
package com.talvetra.android.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CallbackHelper extends BaseCallbackHelper{

    /**
     * Name of both the intent extra and the saved-state entry that carry the caller's key.
     */
    private static final String KEY_CODE = "cb_helper_key_callback_code";
    private static Application application;
    /**
     * Caller key to record; an entry is removed on delivery, when the caller finishes, or when it
     * moves to a recreated caller.
     */
    private Map<String, CallbackRecord> pendingRecords = new HashMap<>();
    /**
     * A caller key as carried in an intent, mapped to the key of that caller's newest instance.
     */
    private Map<String, String> restoredKeys = new HashMap<>();
    /**
     * Keyed by the target activity's own key.
     */
    private Map<String, Object> pendingResults = new HashMap<>();
    /**
     * Weak, so a gone caller can still be collected; read by the record's current key.
     */
    private HashMap<String, WeakReference<Activity>> activityRefs = new HashMap();

    /**
     * Runs once, on first use of InstanceHolder, and needs application already set, which
     * getInstance guarantees.
     */
    private CallbackHelper() {
        application.registerActivityLifecycleCallbacks(this);
    }

    private CallbackRecord createRecord(Activity activity, ActivityResultListener listener) {
        String key = buildKey(activity);
        CallbackRecord record = new CallbackRecord(key, listener);
        pendingRecords.put(key, record);
        return record;
    }

    private static class InstanceHolder {
        private static final CallbackHelper INSTANCE = new CallbackHelper();
    }

    public static CallbackHelper getInstance(Context context) {
        if (application == null) {
            application = (Application) context.getApplicationContext();
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * For class p.MainActivity with hashCode 0x1b6d3586 the key is p.MainActivity@1b6d3586.
     */
    private String buildKey(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append(activity.getClass().getName()).append('@').append(Integer.toHexString(activity.hashCode()));
        return sb.toString();
    }

    public CallbackRecordHandle register(Activity callerActivity, Intent starter, ActivityResultListener listener) {
        // Without a listener nothing is recorded or written into the intent, and the handle does
        // nothing.
        if (listener == null) {
            return new CallbackRecordHandle() {
                @Override
                public void detach() {

                }
            };
        }

        CallbackRecord record = createRecord(callerActivity, listener);
        starter.putExtra(KEY_CODE, record.key);

        activityRefs.put(record.key, new WeakReference<Activity>(callerActivity));
        return record;
    }

    /**
     * Ignored unless the target was started through register. A second call replaces the first
     * result, and it must come before the target stops.
     */
    public void storeResult(Object result, Activity targetActivity) {
        String key = KEY_CODE;
        if (!targetActivity.getIntent().hasExtra(key)) {
            return;
        }
        pendingResults.put(buildKey(targetActivity), result);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // A recreated caller: its old key comes back from saved state and the record is moved to
        // its new key.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CODE)) {
            String src = savedInstanceState.getString(KEY_CODE);
            if (src == null) {
                return;
            }
            CallbackRecord record = pendingRecords.remove(src);
            if (record != null) {
                Log.d("CallbackHelper", "restore previous activity key");
                String key = buildKey(activity);
                record.key = key;
                pendingRecords.put(key, record);
                // Keeps chains current: for a caller registered as k1 and then recreated as k2 and
                // k3, restoredKeys ends as {k1→k3, k2→k3}.
                for (Map.Entry<String, String> entry : restoredKeys.entrySet()) {
                    if (src.equals(entry.getValue())) {
                        entry.setValue(key);
                    }
                }
                restoredKeys.put(src, key);
                activityRefs.put(key, new WeakReference<Activity>(activity));
            }

        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // A caller destroyed only for recreation keeps its record so onActivityCreated can move
        // it.
        if (!activity.isFinishing()) {
            return;
        }
        String key = buildKey(activity);
        CallbackRecord record = pendingRecords.remove(key);
        if (record != null) {
            record.detached = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
        String key = buildKey(activity);
        // Only callers still waiting for a result save their key.
        if (pendingRecords.containsKey(key)) {
            Log.d("CallbackHelper", "previous activity save key");
            outState.putString(KEY_CODE, key);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        // Only a finishing activity whose intent carries a key delivers a result.
        if (!activity.isFinishing()) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        String key = KEY_CODE;
        if (!intent.hasExtra(key)) {
            return;
        }
        String id = intent.getStringExtra(key);
        CallbackRecord record = pendingRecords.remove(id);
        // The intent still holds the caller's first key; with the k1→k3 chain, k1 is missing from
        // pendingRecords, so the record is fetched under k3.
        if (record == null) {
            String src = restoredKeys.remove(id);
            if (src == null) {
                return;
            }
            Log.d("CallbackHelper", "previous activity save, get code from cache");
            id = src;
            record = pendingRecords.remove(id);
            if (record == null) {
                return;
            }
        }
        ActivityResultListener callbackInner = record.getCallback();
        if (callbackInner == null) {
            Log.d("CallbackHelper", "callback is null" + (record.isDetached() ? ", already detached" : ""));
        }
        // Null when storeResult was never called; the listener still runs, with null.
        Object result = pendingResults.remove(buildKey(activity));
        WeakReference<Activity> activityRef = activityRefs.get(id);
        if (callbackInner != null) {
            callbackInner.onActivityResult(activityRef == null ? null : activityRef.get(), result);
        }
    }

    /**
     * Record and handle in one: key changes when the caller is recreated, and detach clears the
     * listener so no result is delivered.
     */
    public static class CallbackRecord implements CallbackRecordHandle{

        private String key;
        private ActivityResultListener callback;
        private boolean detached;

        CallbackRecord(String key, ActivityResultListener listener) {
            this.key = key;
            this.callback = listener;
        }

        @Override
        public void detach() {
            this.callback = null;
            this.detached = true;
        }

        <T> ActivityResultListener<T> getCallback() {
            return callback;
        }

        boolean isDetached() {
            return detached;
        }
    }

}
