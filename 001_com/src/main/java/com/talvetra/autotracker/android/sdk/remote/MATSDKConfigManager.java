/*
 * Keeps the element event configs in a single shared instance, filled either from the SQLite cache
 * or from the remote endpoint. pullSDKConfig posts the request and parses the returned data array
 * through convertBean. It then replaces the in-memory list and, when that list is non-empty,
 * writes the raw JSON back to the database through setSDKConfig. getSDKConfig answers from memory
 * when the list is filled, and otherwise loads it from the database on a pooled thread. Background
 * results reach callers on the main thread through a Handler, and writes to configList are made
 * under the instance lock.
 */
package com.talvetra.autotracker.android.sdk.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvetra.autotracker.android.sdk.bean.ConfigBean;
import com.talvetra.autotracker.android.sdk.data.MATDBManager;
import com.talvetra.autotracker.android.sdk.util.AutoTrackHttpConstant;
import com.talvetra.autotracker.android.sdk.util.JSONUtils;
import com.talvetra.autotracker.android.sdk.util.MATHttpUtil;
import com.talvetra.autotracker.android.sdk.util.MATLog;
import com.talvetra.autotracker.android.sdk.util.MATThreadPools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口配置的管理类
 *
 */
public class MATSDKConfigManager {

    /**
     * Application context taken in the constructor, so the long-lived singleton keeps no Activity
     * alive.
     */
    private Context mContext;

    /**
     * Replaced as a whole and never edited in place; writes happen under the instance lock, while
     * reads go through the volatile field without it.
     */
    private volatile List<ConfigBean> configList = new CopyOnWriteArrayList<>();

    private static volatile MATSDKConfigManager matsdkConfigManager;

    /**
     * 用于在主线程回调
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private MATSDKConfigManager(Context ctx) {
        this.mContext = ctx.getApplicationContext();
    }

    /**
     * Double-checked locking on the class; only the first caller's Context is used, and later
     * arguments are ignored.
     */
    public static MATSDKConfigManager getInstance(Context ctx) {
        if (matsdkConfigManager == null) {
            synchronized (MATSDKConfigManager.class) {
                if (matsdkConfigManager == null) {
                    matsdkConfigManager = new MATSDKConfigManager(ctx);
                }
            }
        }
        return matsdkConfigManager;
    }

    /**
     * Each array element becomes one bean: eventType defaults to 0 and the strings default to
     * empty when absent. For example, [{"eventType":1,"elementId":"btn"}] yields one bean with an
     * empty eventName. Any parse error ends the loop and returns the beans built so far, so the
     * result is never null but may be empty or partial.
     */
    public List<ConfigBean> convertBean(String message) {
        List<ConfigBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(message);
            for (int i = 0; i < array.length(); i++) {
                ConfigBean bean = new ConfigBean();
                JSONObject obj = array.getJSONObject(i);
                // getJSONObject throws on an element that is not an object, which stops parsing
                // through the catch below.
                if (obj != null) {
                    bean.setEventType(obj.optInt("eventType"));
                    bean.setElementId(obj.optString("elementId"));
                    bean.setEventName(obj.optString("eventName"));
                    list.add(bean);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 获得配置，首先获取内存中保存的配置
     * 如果没有，则从SQLite中读取缓存的配置
     *
     * @param callback MATSDKConfigManager.IQueryConfigCallback
     */
    public void getSDKConfig(final IQueryConfigCallback callback) {
        try {
            // The unlocked check lets two concurrent calls both start a database load; the recheck
            // inside the task keeps this harmless.
            if (configList == null || configList.isEmpty()) {
                MATThreadPools.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Caches the query result, unless a config is already in memory, so
                        // later calls can answer from memory.
                        final List<ConfigBean> loaded = MATDBManager.getInstance(mContext).queryConfig();
                        final List<ConfigBean> result;
                        // The recheck under the lock keeps any list that pullSDKConfig stored
                        // while the query ran, and result is read in the same block so the
                        // callback gets exactly the list that was kept.
                        synchronized (MATSDKConfigManager.this) {
                            if (configList == null || configList.isEmpty()) {
                                configList = loaded;
                            }
                            result = configList;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.response(result);
                                } catch (Exception e) {
                                    MATLog.printStackTrace(e);
                                }
                            }
                        });
                    }
                });
            } else {
                // When the list is already in memory, the callback runs at once on the caller's
                // thread rather than being posted to the main thread.
                callback.response(configList);
            }
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    /**
     * 从网络中获取配置文件
     */
    public void pullSDKConfig(final Callback callback) {
        try {
            JSONObject object = new JSONObject();
            object.put("clientSource",2);
            // Parameters are built as JSON and then flattened into a map for the post call.
            Map<String, String> map = JSONUtils.json2Map(object);
            new MATHttpUtil().post(AutoTrackHttpConstant.GETELEMENTS, map, new MATHttpUtil.AutoTrackHttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    try {
                        MATLog.i("onSuccess", data);
                        JSONObject jsonArray = new JSONObject(data);
                        JSONArray ja = jsonArray.optJSONArray("data");
                        // Without a data array, the method returns quietly: the list stays as it
                        // was and the callback is never called.
                        if (ja == null) return;
                        final List<ConfigBean> result = convertBean(ja.toString());
                        synchronized (MATSDKConfigManager.this) {
                            // The list is replaced even when the response is empty, which leaves
                            // memory empty so the next getSDKConfig reloads from the database,
                            // whose cache was not overwritten.
                            configList = result;
                        }
                        if (result != null && !result.isEmpty()) {
                            setSDKConfig(ja.toString());
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Unlike getSDKConfig, this path accepts a null callback.
                                    if (callback != null) {
                                        callback.response(result);
                                    }
                                } catch (Exception e) {
                                    MATLog.printStackTrace(e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        MATLog.printStackTrace(e);
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    // A failed request is only logged; the callback is not invoked and the
                    // in-memory list keeps its previous value.
                    MATLog.i("onFail", errMsg);
                }
            });
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    /**
     * 保存配置到sqlite中
     *
     * @param configStr
     */
    public void setSDKConfig(String configStr) {
        // Errors are logged, not thrown, so a failed write does not reach the caller.
        try {
            MATDBManager.getInstance(mContext).insert(configStr);
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    /**
     * Receives the result of pullSDKConfig on the main thread.
     */
    public interface Callback {
        void response(List<ConfigBean> configList);
    }

    /**
     * Receives the result of getSDKConfig, either immediately or later on the main thread.
     */
    public interface IQueryConfigCallback {
        void response(List<ConfigBean> configList);
    }
}
