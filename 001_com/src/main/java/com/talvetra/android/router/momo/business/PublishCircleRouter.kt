package com.talvetra.android.router.momo.business

import android.app.Activity

/**
 * PublishCircle 业务路由接口
 */
interface PublishCircleRouter {
    /**
     * 打开圈子发布页面
     * @param activity 当前 Activity
     * @param appId 应用 ID
     * @param localPath 本地文件路径
     */
    fun openPublishCircle(activity: Activity?, appId: String?, localPath: String?, source: String?)
}
