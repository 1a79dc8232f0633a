/*
 * Goto handler that broadcasts VerifyRegisterReceiver.EVENT_FINISH_VERIFY with the phone and token
 * from the "params" JSON, limited to the app's own package.
 */
package com.talvetra.android.mvvm.common.route

import android.content.Intent
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.brocast.VerifyRegisterReceiver
import com.talvetra.momo.gotologic.AbstractGoto
import com.talvetra.momo.gotologic.GotoAction
import com.talvetra.momo.gotologic.GotoItem
import org.json.JSONObject

/**
 *     注册验证完成后广播手机号与 token
 */
class GotoVerifyRegisterRouter : AbstractGoto() {

    override fun getGotoName(): String = "goto_verify_register"

    override fun executeGoto(action: GotoAction?): Boolean {
        action?.getParamMap()?.let { map ->
            try {
                // Returns true at once when "params" is missing or is not a String, so no
                // broadcast is sent, unlike the SMS router, which still sends an empty token.
                val paramStr = map["params"] as? String ?: return true
                // Invalid JSON throws and is logged, which also skips the broadcast; absent phone
                // or token keys become empty strings.
                val json = JSONObject(paramStr)
                val phone = json.optString("phone")
                val token = json.optString("token")
                val intent = Intent(VerifyRegisterReceiver.EVENT_FINISH_VERIFY)
                intent.putExtra("phone", phone)
                intent.putExtra("token", token)
                action.getContext()?.apply {
                    intent.setPackage(packageName)
                    sendBroadcast(intent)
                }
            } catch (e: Exception) {
                MDLog.printErrStackTrace("log_module", e)
            }
        }
        return true
    }

    override fun getItems(): List<GotoItem>? {
        return null
    }
}
