/*
 * Turns clicks and screen views into PointEvent objects and hands them to a thread pool, where
 * each event is written through MATDBManager. A listener given with each report posts a batch
 * string to the collection server. It deletes the stored batch by its request id only when the
 * server answers with a true data field. The public methods lock on the class, but the lock covers
 * only building the event and submitting the task, not the work done later on the pool thread.
 */
package com.talvetra.autotracker.android.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talvetra.autotracker.android.sdk.bean.PointEvent;
import com.talvetra.autotracker.android.sdk.bridge.MATParamHelper;
import com.talvetra.autotracker.android.sdk.data.MATDBManager;
import com.talvetra.autotracker.android.sdk.util.JSONUtils;
import com.talvetra.autotracker.android.sdk.util.MATHttpUtil;
import com.talvetra.autotracker.android.sdk.util.MATLog;
import com.talvetra.autotracker.android.sdk.util.MATThreadPools;

import java.util.Map;

import org.json.JSONObject;

public class MATReportHelper {

    public static void report(final Context context, final PointEvent event){
        // The task is queued here and runs later, so the event may be stored after this method has
        // returned.
        synchronized (MATReportHelper.class) {
            try {
                MATThreadPools.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null event is still submitted and is only dropped once the task runs.
                        if (event == null)
                            return;
                        final MATDBManager manager = MATDBManager.getInstance(context);
                        // A new listener is passed to setDbListener on every report, before insert
                        // is called.
                        manager.setDbListener(new MATDBManager.DbListener() {
                            @Override
                            public void sendHttpRequest(String data, final int requestId) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // The batch goes out as one string under the key events, and
                                    // that object then becomes the request's parameter map.
                                    jsonObject.put("events", data);
                                    Map itemPublicParam = JSONUtils.json2Map(jsonObject);
                                    String extraData = new MATHttpUtil().post("https://tracker.example/javapoints/m/point/report/saveSchemaBatch", itemPublicParam);
                                    JSONObject restData = new JSONObject( extraData );
                                    // optBoolean yields false when data is missing or false, and
                                    // in that case the batch stays stored.
                                    if (restData.optBoolean("data")) {
                                        manager.delete(requestId);
                                    }
                                } catch (Exception e) {
                                    MATLog.printStackTrace(e);
                                }
                            }
                        });

                        manager.insert( event);
                    }
                });
            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

    /**
     * View 点击事件
     * @param view 点击对应的 View
     * @param elementId 统计数据中需要的值
     */
    public static void trackAppClickEvent(View view, String elementId){
        synchronized (MATReportHelper.class) {
            // A null view is skipped without any log entry.
            if(view != null){
                try {
                    PointEvent point = MATParamHelper.createClickEvent( view, elementId);
                    // The application context is passed on rather than the view's own context.
                    report(view.getContext().getApplicationContext(), point);
                }catch (Exception e){
                    MATLog.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 页面曝光
     * @param context context
     * @param elementId 统计数据中需要的值
     * @param pk 统计数据中需要的值
     */
    public static void trackAppViewScreenEvent(Context context, String elementId, String pk){
        synchronized (MATReportHelper.class) {

            try {
                // A null or empty elementId ends the call with no event built or queued.
                if (TextUtils.isEmpty(elementId)) {
                    return;
                }
                PointEvent point = MATParamHelper.createViewScreenEvent( context, elementId,  pk);
                report(context, point);
            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

}
