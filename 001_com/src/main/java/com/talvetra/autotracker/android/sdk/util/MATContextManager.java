/*
 * Holds per-tracker state: a listener list created on first add, a read-only device-info map, a
 * device-id flag and an app-start flag. The device-info map is built only when first asked for by
 * addKeyIfExist or getDeviceInfo, and only while the config options report data collection as on.
 * Until then, both methods see null. The listener and device-info methods catch exceptions and log
 * them through MATLog instead of throwing.
 */
package com.talvetra.autotracker.android.sdk.util;

import android.content.Context;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.listener.MATEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MATContextManager {
    private final Context mContext;
    private List<MATEventListener> mEventListenerList;
    private boolean mDisableTrackDeviceId;
    private Map<String, Object> mDeviceInfo;
    private boolean isAppStartSuccess;

    public MATContextManager(Context context, boolean disableTrackDeviceId) {
        this.mContext = context;
        this.mDisableTrackDeviceId = disableTrackDeviceId;
    }

   /**
    * Wraps the new map read-only, so callers of getDeviceInfo cannot change the shared map.
    */
   private void setupDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<String, Object>();
        mDeviceInfo = Collections.unmodifiableMap(deviceInfo);
    }

    public void addEventListener(MATEventListener listener) {
        try {
            // The list exists only after the first add, so getEventListenerList returns null until
            // then. Adding the same listener twice stores it twice.
            if (mEventListenerList == null) {
                mEventListenerList = new ArrayList<>();
            }
            mEventListenerList.add(listener);
        } catch (Exception exception) {
            MATLog.printStackTrace(exception);
        }
    }

    /**
     * Copies one entry into jsonObject only when the map holds that key, so a missing key leaves
     * jsonObject unchanged. While data collection is off, the map stays null and every call tries
     * setup again.
     */
    public void addKeyIfExist(final JSONObject jsonObject, final String key) {
        try {
            if (mDeviceInfo == null) {
                if (MomoAutoTrackerAPI.getConfigOptions().isDataCollect()) {
                    setupDeviceInfo();
                }
            }
            if (mDeviceInfo != null && mDeviceInfo.containsKey(key)) {
                jsonObject.put(key, mDeviceInfo.get(key));
            }
        } catch (Exception exception) {
            MATLog.printStackTrace(exception);
        }
    }

    public Map<String, Object> getDeviceInfo() {
        try {
            if (mDeviceInfo == null) {
                if (MomoAutoTrackerAPI.getConfigOptions().isDataCollect()) {
                    setupDeviceInfo();
                }
            }
        } catch (Exception exception) {
            MATLog.printStackTrace(exception);
        }
        // Returns null when data collection is off or when the config lookup threw.
        return mDeviceInfo;
    }

    /**
     * Hands out the live list rather than a copy, and it may be null.
     */
    public List<MATEventListener> getEventListenerList() {
        return mEventListenerList;
    }

    public boolean isAppStartSuccess() {
        return isAppStartSuccess;
    }

    public void removeEventListener(MATEventListener listener) {
        try {
            // List.remove drops only the first equal entry, so a listener added twice needs two
            // removals.
            if (mEventListenerList != null && mEventListenerList.contains(listener)) {
                mEventListenerList.remove(listener);
            }
        } catch (Exception exception) {
            MATLog.printStackTrace(exception);
        }
    }

    public void setAppStartSuccess(boolean appStartSuccess) {
        isAppStartSuccess = appStartSuccess;
    }
}
