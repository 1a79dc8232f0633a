/*
 * Holds the options a caller fills in before starting the tracker, through setters that each
 * return the same object so calls can be chained. Several setters clamp their input to a floor,
 * and two flags record whether enableLog and enableVisualizedAutoTrack were called at all.
 */
package com.talvetra.autotracker.android.sdk;

import com.talvetra.autotracker.android.sdk.util.MATLog;

/**
 * 初始化接口参数类
 */
public final class MATConfigOptions extends MATAbstractConfigOptions implements Cloneable {

    /**
     * Set to true by enableLog whatever its argument, marking that logging was chosen explicitly.
     */
    boolean mInvokeLog;
    /**
     * Set to true by enableVisualizedAutoTrack in the same way, whatever its argument.
     */
    boolean mInvokeVisualizedEnabled;

    /**
     * 构造方法
     */
    private MATConfigOptions(){

    }

    /**
     * Sets only the server URL, and every other option keeps the value inherited from the parent
     * class.
     */
    public MATConfigOptions(String serverUrl) {
        this.mServerUrl = serverUrl;
    }

    @Override
    protected MATConfigOptions clone() {
        MATConfigOptions object;
        try {
            object = (MATConfigOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            MATLog.printStackTrace(e);
            // On failure the caller gets this very object, so later changes to the result also
            // change the original.
            object = this;
        }
        return object;
    }

    /**
     * 轮询的时间间隔，最小为 0
     */
    public MATConfigOptions setFlushInterval(int interval) {
        // Negative intervals become 0, so -5 is stored as 0 while 3000 stays 3000.
        mFlushInterval = Math.max(0,interval);
        return this;
    }

    /**
     * SDK是否打印 log
     * @param enable 参数 true 打开Log，false 关闭Log
     */
    public MATConfigOptions enableLog(boolean enable) {
        mLogEnabled = enable;
        mInvokeLog = true;
        return this;
    }

    public MATConfigOptions setMaxCacheSize(long maxCacheSize) {
        // Sizes under 16777216 are raised to it, so a request of 1000 stores 16777216.
        mMaxCacheSize = Math.max(16777216L, maxCacheSize);
        return this;
    }

    /**
     * 数据上报条数阀值，最小为 50
     * @param size 条数阀值
     */
    public MATConfigOptions setFlushBulkSize(int size) {
        // For example 20 becomes 50, while 200 is kept.
        mFlushBulkSize = Math.max(50,size);
        return this;
    }

    /**
     * 自动采集事件类型，可以通过 "或" 操作编辑多个类型
     */
    public MATConfigOptions setAutoTrackEventType(int type) {
        mAutoTrackEventType = type;
        return this;
    }

    /**
     * 开启无痕点击捕获功能
     * @param enabled true 开启，false 关闭
     */
    public MATConfigOptions enableVisualizedAutoTrack(boolean enabled) {
        mVisualizedEnabled = enabled;
        mInvokeVisualizedEnabled = true;
        return this;
    }

    /**
     * 配置请求 Host 地址
     * @param serverUrl 请求 Host 地址
     * @return MATConfigOptions
     */
    public MATConfigOptions setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
        return this;
    }

    /**
     * 配置远程配置地址
     * @param remoteConfigUrl 远程配置地址
     * @return MATConfigOptions
     */
    public MATConfigOptions setRemoteConfigUrl(String remoteConfigUrl){
        this.mRemoteConfigUrl = remoteConfigUrl;
        return this;
    }

    /**
     * 配置 Web 与 Native 的 JS 交互
     * @return MATConfigOptions
     */
    public MATConfigOptions enableJavaScriptBridge(boolean isWebViewSupportJellyBean){
        // The bridge flag is always switched on, and the argument only sets the second flag.
        this.isAutoTrackWebView = true;
        this.isWebViewSupportJellyBean = isWebViewSupportJellyBean;
        return this;
    }

    public boolean isDataCollect() {
        return isDataCollectEnable;
    }

    /**
     * 配置统计数据采集关闭
     * @return MATConfigOptions
     */
    @Deprecated
    public MATConfigOptions disableDataCollect(){
        // No method in this class sets the flag back to true, and isDataCollect reads it.
        isDataCollectEnable = false;
        return this;
    }
}
