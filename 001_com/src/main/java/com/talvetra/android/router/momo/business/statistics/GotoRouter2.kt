/*
 * Declares goto matching for a URL, a URL with an optional source message id, or an intent, each
 * returning a String, plus openChat for launching a chat. The empty companion object lets code
 * declare extensions on GotoRouter2.Companion.
 */
package com.talvetra.android.router.momo.business.statistics

import android.app.Activity
import android.content.Intent
import com.talvetra.android.router.momo.business.message.ChatRouter

interface GotoRouter2 {

    fun matchUrl(url: String, afrom: String): String
    fun matchUrlWithSource(url: String, afrom: String,  sourceMessageId: String?): String
    fun matchIntent(intent: Intent, isFromOtherProcess: Boolean): String
    fun openChat(
        activity: Activity,
        momoId: String,
        sourcePageName: String,
        editNotice: ChatRouter.ChatEditNotice,
        feedId: String,
        isShowGreet: Boolean
    )

    companion object
}
