/*
 * Opens the circle publish activity, passing activity, appId and localPath through unchanged, with
 * the source label fixed to the string shown.
 */
package com.talvetra.android.router.momo.business

import android.app.Activity
import com.talvetra.momo.forum.activity.PublishCircleActivity

/**
 * PublishCircle 业务路由实现
 */
class PublishCircleRouterImpl : PublishCircleRouter {
    override fun openPublishCircle(activity: Activity?, appId: String?, localPath: String?, source: String?) {
        PublishCircleActivity.start(activity, appId, localPath, "live_recoder")
    }
}
