/*
 * Goto handler that broadcasts the SMS token from "params" to MessageLoginReceiver's login-success
 * action within the app's own package.
 */
package com.talvetra.android.mvvm.common.route

import android.content.Intent
import com.cosmos.mdlog.MDLog
import com.talvetra.android.mvvm.common.broadcast.MessageLoginReceiver
import com.talvetra.momo.gotologic.AbstractGoto
import com.talvetra.momo.gotologic.GotoAction
import com.talvetra.momo.gotologic.GotoItem
import org.json.JSONObject

/**
 *     短信验证成功后广播 smstoken
 */
class GotoSmsValidateSuccessRouter : AbstractGoto() {

    override fun getGotoName(): String = "goto_smvalidate_success"

    override fun executeGoto(action: GotoAction?): Boolean {
        var smsToken = ""
        action?.let {
            it.getParamMap()?.let { map ->
                val paramStr = map["params"] as? String ?: ""
                // Only strings containing "{" are parsed. Anything else leaves smsToken empty, and
                // the broadcast below is still sent with that empty token.
                if (paramStr.contains("{")) {
                    try {
                        val json = JSONObject(paramStr)
                        smsToken = json.optString("smstoken")
                    } catch (e: Exception) {
                        MDLog.printErrStackTrace("log_module", e)
                    }
                }
            }
        }
        val intent = Intent(MessageLoginReceiver.loginSuccessAction)
        intent.putExtra("smstoken", smsToken)
        // The broadcast goes out only when the action has a context; setPackage limits delivery to
        // receivers in this app.
        action?.getContext()?.apply {
            intent.setPackage(packageName)
            sendBroadcast(intent)
        }
        return true
    }

    override fun getItems(): List<GotoItem>? {
        return null
    }
}
