package com.talvetra.autotracker.android.sdk;

/**
 * 数据同步网络策略
 */
public interface MATNetworkType {

    /**
     * 不发送
     */
    int TYPE_NONE = 0;
    /**
     * 2G 网络模式
     */
    int TYPE_2G = 1 << 0;
    /**
     * 3G 网络模式
     */
    int TYPE_3G = 1 << 1;
    /**
     * 4G 网络模式
     */
    int TYPE_4G = 1 << 2;
    /**
     * 5G 网络模式
     */
    int TYPE_5G = 1 << 4;
    /**
     * WIFI 模式
     */
    int TYPE_WIFI = 1 << 3;
    /**
     * ALL 模式, 5G/4G/3G/2G/WIFI
     */
    int TYPE_ALL = 0xFF;

}
