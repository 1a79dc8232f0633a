/*
 * Declares what a live module asks of the host app: sharing, bubble counts, background image,
 * activity checks, the floating view, a stored feed filter, a settings switch, the session summary
 * and showing the live tab.
 */
package com.talvetra.android.router.momo.business.live

import android.app.Activity
import android.view.View
import kotlinx.coroutines.Job

interface LiveBridge {

    @Throws(Exception::class)
    fun shareLiveContent(
        billNo: String?,
        danmakuId: String?,
        opensqrrule: Boolean,
        opennickname: Boolean,
        shareInVISION: Boolean,
        shareInWISION: Boolean,
        shareInVTIELE: Boolean,
        shareInWTIELE: Boolean,
        showShareDialog: Boolean,
        canShareToSquare: Boolean,
        canShareToPerson: Boolean,
        needShare: Boolean
    )

    /**
     * Returns the coroutine Job so the caller can follow or cancel the share; either callback may
     * be null.
     */
    fun launchShareTask(url: String?, pic: String?, onSuccess: (() -> Unit)?, onError: ((error: Exception) -> Unit)?): Job

    fun setBubbleCount(count: Int)

    fun getLiveBgImage(): String

    fun isWebviewActivity(activity: Activity?): Boolean

    fun isPublishActivity(activity: Activity?): Boolean

    fun findFloatingView(activity: Activity?): View?

    fun getFeedFilter(): String

    fun setFeedFilter(json: String?)

    fun updateSettingSwitch(checked: Boolean, onSuccess: (() -> Unit)?, onError: ((error: Exception?) -> Unit)?)

    fun getSessionSummary(): String

    fun showLivePageTab()
}
