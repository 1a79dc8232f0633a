package com.talvetra.android.router.momo.business

import android.content.Context
import android.content.Intent

/**
 * 视频录制路由接口
 */
interface VideoRecordRouter {
    /**
     * 启动视频录制 Activity
     * 
     * @param context 上下文
     * @param param 录制参数
     * @param requestCode 请求码，用于接收返回结果
     */
    fun startVideoRecord(context: Context, param: VideoRecordParam, requestCode: Int)

    /**
     * 从返回结果中提取选择的路径列表
     * 
     * @param data Intent 返回数据
     * @return 路径列表，可能为 null
     */
    fun getSelectedPaths(data: Intent?): List<String>?

    /**
     * 从返回结果中提取 ImageEdit 对象
     * 
     * @param data Intent 返回数据
     * @return 图片编辑结果列表，可能为 null
     */
    fun getImageEditResults(data: Intent?): List<ImageEditResult>?

    /**
     * 获取最大录制时间（秒）
     */
    fun getMaxRecordSeconds(): Float

    /**
     * 获取最小录制时间（秒）
     */
    fun getMinRecordSeconds(): Float

    /**
     * 获取录制质量参数：码率比例
     */
    fun getRecordBitrateRatio(): Float

    /**
     * 获取录制质量参数：帧率
     */
    fun getRecordFrameRate(): Float

    /**
     * 记录视频事件
     * 
     * @param key 事件键
     * @param value 事件值
     */
    fun logVideoEvent(key: String, value: String)
}
