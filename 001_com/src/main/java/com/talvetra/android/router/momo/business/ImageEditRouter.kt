package com.talvetra.android.router.momo.business

import android.app.Activity
import android.content.Intent

/**
 * 图片编辑路由接口
 */
interface ImageEditRouter {
    /**
     * 创建图片编辑 Intent
     * 
     * @param activity Activity 上下文
     * @return Intent 对象
     */
    fun createEditIntent(activity: Activity): Intent

    /**
     * 启动图片编辑（使用编辑参数）
     * 
     * @param activity Activity 上下文
     * @param param 图片编辑参数 (width, height, quality, maxSize, minSize, format)
     * @param requestCode 请求码
     * @param selectPath 编辑图片路径
     */
    fun startEdit(activity: Activity, param: ImageEditParam, requestCode: Int?, selectPath: String)

    /**
     * 检查是否是选图回调
     * 
     * @param requestCode 请求码
     * @return true 如果是选图回调
     */
    fun isPhotoPickRequest(requestCode: Int): Boolean
    
    /**
     * 检查是否是图片编辑回调
     * 
     * @param requestCode 请求码
     * @return true 如果是图片编辑回调
     */
    fun isImageEditRequest(requestCode: Int): Boolean
    
    /**
     * 检查是否是裁剪回调
     * 
     * @param requestCode 请求码
     * @return true 如果是裁剪回调
     */
    fun isCropRequest(requestCode: Int): Boolean

    /**
     * 检查是否是相机选择回调
     * 
     * @param requestCode 请求码
     * @return true 如果是相机选择回调
     */
    fun isCameraRequest(requestCode: Int): Boolean
}
