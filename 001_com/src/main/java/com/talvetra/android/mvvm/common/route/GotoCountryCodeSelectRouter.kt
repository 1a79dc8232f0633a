/*
 * Goto handler that shows a country-code picker and reports the choice as a global event.
 * executeGoto reads the JSON string under "params", takes its loginType and opens a
 * ListSelectDialog on the calling activity. CountryCodeSelectListener later formats the picked
 * code and sends "k_country_select_result_notification" from native to lua.
 */
package com.talvetra.android.mvvm.common.route

import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.utils.LoginStringUtils
import com.talvetra.framework.base.BaseActivity
import com.talvetra.momo.android.view.dialog.ListSelectDialog
import com.talvetra.momo.android.view.dialog.OnItemSelectedListener
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.gotologic.AbstractGoto
import com.talvetra.momo.gotologic.GotoAction
import com.talvetra.momo.gotologic.GotoItem
import org.json.JSONObject
import java.util.HashMap

class GotoCountryCodeSelectRouter : AbstractGoto() {
    override fun getGotoName(): String {
        return "goto_countrycode_select"
    }

    override fun executeGoto(action: GotoAction?): Boolean {
        action?.let {
            val map = it.getParamMap()
            try {
                // A missing or non-string "params" becomes an empty string, which JSONObject
                // rejects. The exception is logged, no dialog is shown, and the method still
                // returns true.
                val paramsStr = map?.get("params") as? String ?: ""
                val params = JSONObject(paramsStr)
                val loginType = params.optString("loginType")
                it.getContext()?.let { context ->
                    val codes = LoginStringUtils.getCountryCodes()
                    // Throws ClassCastException when the context is not a BaseActivity; the catch
                    // below logs it and no dialog appears.
                    val activity = context as BaseActivity
                    val dialog = ListSelectDialog(activity, codes)
                    dialog.setTitle("选择国家/地区区号")
                    dialog.setOnItemSelectedListener(CountryCodeSelectListener(codes, loginType))
                    activity.showDialog(dialog)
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

    private class CountryCodeSelectListener(val areaCodes: Array<String>, val loginType: String) : OnItemSelectedListener {

        /**
         * which indexes the same codes array that was given to the dialog, so the positions line
         * up.
         */
        override fun onItemSelected(which: Int) {
            val selectCountryAreaCode = LoginStringUtils.formatCountryCode(areaCodes[which])
            val params = HashMap<String, Any>()
            params["areaCode"] = selectCountryAreaCode
            // loginType is added only when it parses as an integer: "2" adds 2, while an absent
            // value leaves the key out.
            loginType.toIntOrNull()?.let { type -> params["loginType"] = type }
            val event = GlobalEventManager.Event("k_country_select_result_notification")
                    .setDestinations("lua")
                    .setSource("native")
                    .setParams(params)
            GlobalEventManager.getInstance().sendEvent(event)
        }

    }
}
