/*
 * Implements GotoRouter2 by passing goto URLs and intents to GotoMatcher, and by opening a chat
 * screen. openChat first finishes any chat page that AppSession has recorded, then chooses between
 * ChatActivity and GreetDialog. When the greet dialog is both requested and enabled, VIP users go
 * straight in. Other users wait for a background GreetCheckTask, and a true result sends them to
 * recharge instead. startChatActivity fills the intent extras shared by every path and starts the
 * page with a slide-in animation.
 */
package com.talvetra.android.router.momo.business.statistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.android.momo.feed.R
import com.talvetra.android.router.momo.business.message.ChatRouter
import com.talvetra.mmutil.StringUtils
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.AppSession
import com.talvetra.momo.greet.GreetHelper
import com.talvetra.momo.innergoto.matcher.GotoMatcher
import com.talvetra.momo.message.activity.ChatActivity
import com.talvetra.momo.message.sayhi.activity.GreetDialog
import com.talvetra.momo.message.sayhi.task.GreetCheckTask
import com.talvetra.momo.pay.PayGotoHelper
import java.io.Serializable

class ChatGotoRouterImpl : GotoRouter2 {

    override fun matchUrl(url: String, afrom: String): String {
        return GotoMatcher.match(url,  afrom)
    }

    override fun matchUrlWithSource(url: String, afrom: String, sourceMessageId: String?): String {
        return GotoMatcher.match(url,  afrom,  sourceMessageId)
    }

    override fun matchIntent(intent: Intent, isFromOtherProcess: Boolean): String {
        return GotoMatcher.match(intent,  isFromOtherProcess)
    }

    override fun openChat(
        activity: Activity,
        momoId: String,
        sourcePageName: String,
        editNotice: ChatRouter.ChatEditNotice,
        feedId: String,
        isShowGreet: Boolean
    ) {
        // 关闭之前的页面
        val chatActivity = AppSession.currentMessageActivity
        // Only a chat page that is not already finishing gets closed; the AppSession slot is then
        // cleared so it no longer points at that page.
        if (chatActivity != null && !chatActivity.isFinishing()) {
            chatActivity.finish()
            AppSession.currentMessageActivity = null
        }


        var intent = Intent(activity, ChatActivity::class.java)
        val context = activity
        // Example: with isShowGreet true and the greet dialog enabled, the target becomes
        // GreetDialog. If either is false, ChatActivity opens directly.
        if (isShowGreet && GreetHelper.isGreetDialogEnabled()) {
            intent = Intent(context, GreetDialog::class.java)
            if (AppSession.isVip()) {
                startChatActivity(intent, momoId, isShowGreet, feedId, editNotice, sourcePageName, activity)
                return
            } else {
                // The check runs on TaskExecutor under the given tag; the lambda picks between
                // recharge and chat once the task reports its result.
                TaskExecutor.execute("HelloChatGotoImpl", GreetCheckTask { result ->
                    if (result) {
                        // A true check result sends the non-VIP user to recharge, and no chat page
                        // is opened.
                        PayGotoHelper.gotoRecharge(activity, "1",70)
                    } else {
                        startChatActivity(intent, momoId, isShowGreet, feedId, editNotice, sourcePageName, activity)
                    }
                })
            }
        } else {
            startChatActivity(intent, momoId, isShowGreet, feedId, editNotice, sourcePageName, activity)
        }
    }

    private fun startChatActivity(
        intent: Intent,
        momoId: String,
        isShowGreet: Boolean,
        feedId: String,
        editNotice: ChatRouter.ChatEditNotice,
        sourcePageName: String,
        activity: Activity,
    ) {
        intent.putExtra("remoteUserID", momoId)
        // Show mode starts at 1 and becomes 2 whenever isShowGreet is true. That includes the case
        // where the greet dialog is disabled and ChatActivity opens.
        intent.putExtra("key_show_mode", 1)
        if (isShowGreet) {
            intent.putExtra("key_show_mode", 2)
        }
        intent.putExtra("key_feed_id", feedId)
        // The cast selects the Serializable overload of putExtra, so the receiving page reads the
        // notice back as a Serializable.
        intent.putExtra("key_edit_notice", editNotice as Serializable)
        // Both from and afrom carry the same page name, and both are set only when that name is
        // non-empty.
        if (StringUtils.isNotEmpty(sourcePageName)) {
            intent.putExtra("from", sourcePageName)
            intent.putExtra("afrom", sourcePageName)
        }

        activity.startActivity(intent)
        // Must come after startActivity to apply the slide-in enter animation; 0 means no exit
        // animation for the current page.
        activity.overridePendingTransition(R.anim.slide_in_from_bottm_300ms, 0)
    }
}
