/*
 * Package-private fields, so only this package reads or writes them directly.
 */
package com.talvetra.autotracker.android.sdk;

/**
 * The options that MATConfigOptions sets and the tracker reads.
 */
abstract class MATAbstractConfigOptions {
    String mServerUrl;
    String mRemoteConfigUrl;
    int mFlushInterval;
    int mFlushBulkSize;
    /**
     * The default is 32 × 1024 × 1024 = 33,554,432 bytes.
     */
    long mMaxCacheSize = 32 * 1024 * 1024;
    boolean mLogEnabled;
    int mAutoTrackEventType;
    boolean mVisualizedEnabled;
    boolean isAutoTrackWebView;
    boolean isWebViewSupportJellyBean;
    /**
     * Collection stays on unless it is set off.
     */
    boolean isDataCollectEnable = true;
}
