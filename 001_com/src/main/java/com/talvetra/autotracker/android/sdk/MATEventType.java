package com.talvetra.autotracker.android.sdk;

/**
 * 全埋点事件类型
 */
public interface MATEventType {

    /** 不自动收集任何事件*/
    int TYPE_NONE = 0;
    /** 自动收集 $AppStart 事件 */
    int APP_START = 1 << 0;
    /** 自动收集 $AppEnd 事件 */
    int APP_END = 1 << 1;
    /** 自动收集 $AppClick 事件 */
    int APP_CLICK = 1 << 2;
    /** 自动收集 $AppViewScreen 事件 */
    int APP_VIEW_SCREEN = 1 << 3;

}
