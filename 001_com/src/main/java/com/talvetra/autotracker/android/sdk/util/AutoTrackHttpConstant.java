package com.talvetra.autotracker.android.sdk.util;

/**
 * http请求时的地址
 *
 */
public class AutoTrackHttpConstant {

    //埋点统计的地址
    public static final String SAVE = "https://track.service.example/javapoints/m/point/report/save";
    //获取遍历配置的地址
    public static final String GETELEMENTS = "https://track.service.example/javapoints/m/point/report/getElements";

    //SchemaBatch 接口
    public static final String SAVESCHEMA = "https://track.service.example/javapoints/m/point/report/saveSchemaBatch";
}
