/*
 * Links view clicks, list-item clicks and page paths to remote tracking config, and attaches a
 * JavaScript bridge to web views. trackViewOnClick and trackListView pass the application context
 * to checkSdkConfig. checkSdkConfig queries the config and, if the list comes back null or empty,
 * pulls it remotely while the shared REQUEST_API_COUNT budget lasts. needTrack then matches each
 * entry's element id against the view's element id and against the path, reports one event per
 * match, and sends a line to the pluggable logWriter. loadUrl sets up the bridge before it calls
 * the view's own loadUrl by reflection.
 */
package com.talvetra.autotracker.android.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvetra.autotracker.android.sdk.bean.ConfigBean;
import com.talvetra.autotracker.android.sdk.bridge.MATParamHelper;
import com.talvetra.autotracker.android.sdk.remote.MATSDKConfigManager;
import com.talvetra.autotracker.android.sdk.util.MATLog;
import com.talvetra.autotracker.android.sdk.util.MATThreadPools;
import com.talvetra.mmutil.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MomoAutoTrackerHelper {

    private static final String TAG = "MomoAutoTrackerHelper";
    /**
     * The default writer drops every line, so writeClick and writePV have no visible effect until
     * setLogWriter installs another writer.
     */
    private static ILogWriter logWriter = new ILogWriter() {
        @Override
        public void writeLog(String type, String log) {

        }
    };

    /**
     * Reflection lets any View class that exposes public getSettings and addJavascriptInterface
     * methods be handled. Turning JavaScript on is best-effort: its failures are swallowed so the
     * interface is still added. A failure to add the interface is only logged.
     */
    private static void addJavascriptInterface(View view, Object object, String name) {
        try {
            Class clazz = view.getClass();
            try {
                Method method = clazz.getMethod("getSettings");
                Object webSettings = method.invoke(view);
                if (webSettings != null) {
                    method = webSettings.getClass().getMethod("setJavaScriptEnabled", boolean.class);
                    method.invoke(webSettings, true);
                }
            } catch (Exception ignored) {
            }
            Method method = clazz.getMethod("addJavascriptInterface", Object.class, String.class);
            method.invoke(view, object, name);
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    public static void checkSdkConfig(final Context context, final View view, final String path) {
        synchronized (MomoAutoTrackerHelper.class) {
            if (context == null) {
                return;
            }
            try {
                MATSDKConfigManager.getInstance(context).getSDKConfig(new MATSDKConfigManager.IQueryConfigCallback() {
                    @Override
                    public void response(List<ConfigBean> beans) {
                        try {
                            // A null or empty config asks for a remote pull only while
                            // REQUEST_API_COUNT is above zero. Once two empty results have used up
                            // the budget, later calls return here without tracking anything.
                            if (beans == null || beans.isEmpty()) {
                                if (REQUEST_API_COUNT > 0) {
                                    REQUEST_API_COUNT--;
                                    MATSDKConfigManager.getInstance(context).pullSDKConfig(new MATSDKConfigManager.Callback() {
                                        @Override
                                        public void response(List<ConfigBean> list) {
                                            // The pulled list goes straight to needTrack, which
                                            // returns at once on a null or empty list, so an empty
                                            // pull reports nothing.
                                            needTrack(context, view, path, list);
                                        }
                                    });
                                }
                                return;
                            }
                            needTrack(context, view, path, beans);
                        } catch (Exception e) {
                            MATLog.printStackTrace(e);
                        }
                    }
                });
            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

    /**
     * getMethod finds only public methods, declared or inherited. A missing method, wrong
     * parameter types or an exception inside the call are all logged and swallowed.
     */
    private static void invokeWebViewLoad(View view, String methodName, Object[] parameters, Class[] types) {
        if (view == null) {
            MATLog.i(TAG, "WebView has not initialized.");
            return;
        }
        try {
            Class clazz = view.getClass();
            Method method = clazz.getMethod(methodName, types);
            method.invoke(view, parameters);
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    private static boolean isSupportJellyBean() {
        // This is true on API 17 and above, or on older devices when the config option forces
        // support. Otherwise the bridge setup is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 || MomoAutoTrackerAPI.getConfigOptions().isWebViewSupportJellyBean) {
            return true;
        }
        MATLog.d(TAG, "For applications targeted to API level JELLY_BEAN or below, this feature NOT SUPPORTED");
        return false;
    }

    public static void loadUrl(View view, String url) {
        // The bridge is set up before the page load is started.
        loadUrl2(view, url);
        invokeWebViewLoad(view, "loadUrl", new Object[] {
                url
        }, new Class[] {
                String.class
        });
    }

    public static void loadUrl2(View view, String url) {
        if (view == null) {
            MATLog.i(TAG, "WebView has not initialized.");
            return;
        }
        setupH5Bridge(view);
    }

    /**
     * Each config entry whose element id equals the key fires its own event, so duplicate ids fire
     * more than once. For example, entries btn_a/clickA and btn_a/clickB with a view id of btn_a
     * report two click events. Path matching works the same way against screen events.
     */
    public static void needTrack(Context context, View view, String path, List<ConfigBean> beanList) {
        synchronized (MomoAutoTrackerHelper.class) {
            try {
                if (beanList == null || beanList.isEmpty()) {
                    return;
                }
                if (view != null) {
                    String key = MATParamHelper.getElementId(view);
                    if (!TextUtils.isEmpty(key)) {
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i) != null && !TextUtils.isEmpty(beanList.get(i).getElementId())) {
                                if (beanList.get(i).getElementId().equals(key)) {
                                    MATReportHelper.trackAppClickEvent(view, beanList.get(i).getEventName());
                                }
                            }
                        }
                    }
                    // The click is written for every non-null view, even when the key is empty or
                    // nothing matched.
                    writeClick(key, view);
                }
                if (!TextUtils.isEmpty(path)) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i) != null && !TextUtils.isEmpty(beanList.get(i).getElementId())) {
                            if (beanList.get(i).getElementId().equals(path)) {
                                MATReportHelper.trackAppViewScreenEvent(context, path, beanList.get(i).getEventName());
                            }
                        }
                    }
                    // A page view is written whenever the path is non-empty, matched or not.
                    writePV(path);
                }
            } catch (Exception e) {
                MATLog.printStackTrace(e);
            }
        }
    }

    public static void setLogWriter(ILogWriter logWriter) {
        MomoAutoTrackerHelper.logWriter = Objects.requireNonNull(logWriter);
    }

    /**
     * The bridge is added only if three gates pass: the shared instance is not the empty
     * implementation, the JellyBean check passes, and config options exist with isAutoTrackWebView
     * on.
     */
    private static void setupH5Bridge(View webView) {
        if (MomoAutoTrackerAPI.sharedInstance() instanceof MATAPIEmptyImplementation) {
            return;
        }
        if (!isSupportJellyBean()) {
            return;
        }
        if (MomoAutoTrackerAPI.sharedInstance().getConfigOptions() != null
                && MomoAutoTrackerAPI.sharedInstance().getConfigOptions().isAutoTrackWebView) {
            setupWebView(webView);
        }
    }

    private static void setupWebView(View webView) {
        if (webView == null) {
            return;
        }
        // A tag under a dedicated id marks the view as already bridged, so repeated loadUrl calls
        // add the interface once per view instance. The tag is set before addJavascriptInterface,
        // so a failed attempt is not retried.
        Object tag = webView.getTag(R.id.sensors_analytics_tag_view_webview);
        if (tag == null) {
            tag = new Object();
            webView.setTag(R.id.sensors_analytics_tag_view_webview, tag);
            addJavascriptInterface(webView, new AppWebViewInterface(MomoAutoTrackerAPI.sharedInstance().getContext(), webView),
                    "Momo_App_Report_Sdk_Bridge");
        }
    }


    public static void trackDialog(DialogInterface dialog, int which) {

    }

    /**
     * A null path is passed, so only the click matching in needTrack runs.
     */
    public static void trackListView(AdapterView<?> adapterView, View view, int i) {
        if (view == null) {
            return;
        }
        try {
            checkSdkConfig(view.getContext().getApplicationContext(), view, null);
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        try {
            checkSdkConfig(view.getContext().getApplicationContext(), view, null);
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    private static void writeClick(String key, View view) {
        CharSequence name = "";
        // Only TextView subclasses add their shown text. Other views log an empty name, for
        // example "btn_ok: " versus "btn_ok: OK".
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            name = textView.getText();
        }
        logWriter.writeLog("click", key + ": " + name);
    }

    private static void writeLog(final String log) {
        // The timestamp is taken on the caller's thread, so each line records when writeLog was
        // called rather than when the pool thread wrote it.
        final long timeStamp = System.currentTimeMillis();
        MATThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(FileUtil.getStorageDir(), "behavior_log/log_test.log");
                // A failure to create the file is only printed; the append is still tried.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    String line = timeStamp + " " + log + "\n";
                    Log.d(TAG, "writeLog: " + line);
                    FileUtil.appendText(file, line);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private static HashMap<Integer, Long> eventTimestamp = new HashMap<>();

    private static void writePV(String path) {
        logWriter.writeLog("pv", path);
    }

    /**
     * This counter is shared by every checkSdkConfig call and decremented only on the empty-config
     * path. It caps remote pulls at two for the class's lifetime.
     */
    private static int REQUEST_API_COUNT = 2;
}
