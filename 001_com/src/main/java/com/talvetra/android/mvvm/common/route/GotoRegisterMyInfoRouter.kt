/*
 * Goto handler that opens the Lua register page with a phone number and token taken from the
 * "params" JSON.
 */
package com.talvetra.android.mvvm.common.route

import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.utils.LoginStringUtils
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.view.RegisterLuaActivity
import com.talvetra.momo.gotologic.AbstractGoto
import com.talvetra.momo.gotologic.GotoAction
import com.talvetra.momo.gotologic.GotoItem
import org.json.JSONObject

class GotoRegisterMyInfoRouter : AbstractGoto() {
    override fun getGotoName(): String {
        return "goto_register_myinfo_page"
    }

    override fun executeGoto(action: GotoAction?): Boolean {
        try {
            action?.getParamMap()?.let {
                // A missing "params" entry fails the cast to String and is caught below, so no
                // page opens.
                val json = JSONObject(it.get("params") as String)
                val phone = json.optString("phone")
                val prefix = LoginStringUtils.findCountryCode(phone)
                // Removes every case-sensitive occurrence of the found prefix, not only a leading
                // one; for example, if findCountryCode returned "+86" for "+8613800000000",
                // realPhone would be "13800000000".
                val realPhone = phone.replace(prefix, "", false)
                val token = json.optString("token")
                val bean = LoginRegisterTransmitBean(registerPhone = realPhone, registerToken = token)
                RegisterLuaActivity.start(action.getContext(), bean)
            }
        } catch (e: Exception) {
            MDLog.printErrStackTrace("log_module", e)
        }
        return true
    }

    override fun getItems(): List<GotoItem>? {
        return null
    }
}
