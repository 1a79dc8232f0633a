package com.talvetra.autotracker.android.sdk;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

/**
 * The object that H5 pages reach as window.Momo_App_Report_Sdk_Bridge (MomoAutoTrackerHelper.loadUrl):
 * a page reports what it shows or what was clicked into the tracker's store.
 */
public class AppWebViewInterface {
    private final Context mContext;

    AppWebViewInterface(Context context, View webView) {
        mContext = context;
    }

    @JavascriptInterface
    public void track(String elementId, String eventName) {
        MATReportHelper.trackAppViewScreenEvent(mContext, elementId, eventName);
    }
}
