/*
 * Starts the chat screen or the greet dialog for a user and puts the user id, source and show mode
 * into the intent. openChatWithMode first closes any open message activity and then reads extra
 * options from a JSON text.
 */
package com.talvetra.android.router.momo.business.message

import android.content.Context
import android.content.Intent
import com.cosmos.mdlog.MDLog
import com.talvetra.momo.AppSession
import com.talvetra.momo.greet.GreetHelper
import com.talvetra.momo.message.activity.ChatActivity
import com.talvetra.momo.message.sayhi.activity.GreetDialog
import org.json.JSONObject

internal class ChatRouterImpl : ChatRouter {

    override fun openChat(context: Context, userId: String?, source: String?, showMode: Int, forceSayHiWork: Boolean) {
        // The greet dialog opens only when sayHi is forced and the greet dialog is enabled;
        // otherwise the chat activity opens.
        val i = if (forceSayHiWork && GreetHelper.isGreetDialogEnabled())
            Intent(context, GreetDialog::class.java)
        else
            Intent(context, ChatActivity::class.java)
        i.putExtra("remoteUserID", userId)
        i.putExtra("from", source)
        i.putExtra("key_show_mode", showMode)
        context.startActivity(i)
    }

    override fun openChatWithMode(
        context: Context,
        userId: String?,
        source: String?,
        showMode: ChatRouter.ShowMode?,
        forceSayHiWork: Boolean,
        text: String?
    ) {
        // An unfinished message activity is closed and cleared before the new screen starts.
        if (AppSession.currentMessageActivity != null && !AppSession.currentMessageActivity!!.isFinishing) {
            AppSession.currentMessageActivity!!.finish()
            AppSession.currentMessageActivity = null
        }

        // Here a forced sayHi opens the greet dialog without checking whether it is enabled, and
        // that intent carries no show mode.
        val i = if (forceSayHiWork)
            Intent(context, GreetDialog::class.java)
        else {
            val chatActivityIntent = Intent(context, ChatActivity::class.java)
            if (showMode != null)
                chatActivityIntent.putExtra(
                    "key_show_mode",
                    when (showMode) {
                        ChatRouter.ShowMode.SHOW_MODE_FULL -> 0
                        ChatRouter.ShowMode.SHOW_MODE_HALF -> 1
                        ChatRouter.ShowMode.SHOW_MODE_GREET_HALF -> 2
                        else -> throw IllegalArgumentException("args error")
                    }
                )
            chatActivityIntent
        }
        if (source != null)
            i.putExtra("KEY_SOURCE_EXTRA", source)
        i.putExtra("remoteUserID", userId)
        // A null text becomes empty, which JSONObject rejects, so the catch logs it and the intent
        // still starts without the optional extras.
        val txt = text ?: ""

        try {
            val jo = JSONObject(txt)

            // For example, {"sayHelloRecommend":1,"feedid":"f1"} adds show_greet_reply and
            // key_from_feedid f1; a missing key reads as 0.
            val sayHelloRecommend = jo.optInt("sayHelloRecommend")

            if (sayHelloRecommend == 1)
                i.putExtra("show_greet_reply", "greetRecUserProfile")
            if (jo.has("feedid")) {
                i.putExtra("key_from_feedid", jo.optString("feedid"))
            }

        } catch (ex: Exception) {
            MDLog.printErrStackTrace("momo", ex)
        }

        context.startActivity(i)
    }

}
