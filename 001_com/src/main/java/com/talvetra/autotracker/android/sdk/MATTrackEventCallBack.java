package com.talvetra.autotracker.android.sdk;

import org.json.JSONObject;

/**
 * Receives an auto-collected event name with its properties and answers with a boolean.
 */
public interface MATTrackEventCallBack {

    /**
     * @param event  　自动采集的事件
     * @param properties   自动采集的属性
     */
    boolean onTrackEvent(String event, JSONObject properties);

}
