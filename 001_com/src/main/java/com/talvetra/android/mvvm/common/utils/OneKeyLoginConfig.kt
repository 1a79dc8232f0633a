/*
 * Holds the one-key login settings: two delay switches, two delay times and two quick-login
 * switches. Server JSON enters through loadFromJson, which converts it, saves it to key-value
 * storage and replaces the cached instance. getConfig returns that cached instance, or rebuilds it
 * from storage when nothing is cached yet, and the two switch getters read through it.
 */
package com.talvetra.android.mvvm.common.utils

import android.content.ContentValues
import com.cosmos.mdlog.MDLog
import com.google.gson.annotations.SerializedName
import com.talvetra.framework.storage.kv.KV
import org.json.JSONObject

/**
 * The SerializedName keys match the JSON keys read in loadFromJson, and the defaults 1500 and 2000
 * equal the fallbacks used there and in getConfig.
 */
class OneKeyLoginConfig {

    @SerializedName("login_delay_enable")
    var loginDelayEnable = false

    @SerializedName("is_auto_login_page")
    var isAutoLoginPage = false

    @SerializedName("login_first_delay_time")
    var loginFirstDelayTime = 1500

    @SerializedName("login_other_delay_time")
    var loginOtherDelayTime = 2000

    @SerializedName("open_switch_phone_login")
    var openQuickPhoneLogin = false

    @SerializedName("open_init_check_quick_login")
    var openInitCheckQuickLogin = false

    override fun toString(): String {
        return "OneKeyLoginConfig(loginDelayEnable=$loginDelayEnable, isAutoLoginPage=$isAutoLoginPage, loginFirstDelayTime=$loginFirstDelayTime, loginOtherDelayTime=$loginOtherDelayTime)"
    }

    companion object {

        private const val KEY_OPEN_QUICK_PHONE_LOGIN = "open_switch_phone_login"
        private const val KEY_OPEN_INIT_CHECK_QUICK_LOGIN = "open_init_check_quick_login"

        /**
         * The four delay storage keys carry a one_login_ prefix that their JSON keys lack, while
         * the two switch keys are shared by JSON and storage.
         */
        private const val KEY_ONE_LOGIN_DELAY_ENABLE = "one_login_delay_enable"
        private const val KEY_ONE_LOGIN_IS_AUTO_LOGIN_PAGE = "one_login_is_auto_login_page"
        private const val KEY_ONE_LOGIN_FIRST_DELAY_TIME = "one_login_first_delay_time"
        private const val KEY_ONE_LOGIN_OTHER_DELAY_TIME = "one_login_other_delay_time"

        /**
         * Cached instance shared by getConfig and loadFromJson; null until one of them runs.
         */
        private var config: OneKeyLoginConfig? = null

        /**
         * Storage is read only while nothing is cached; after that the cached object is returned
         * as is, and every call logs it.
         */
        fun getConfig(): OneKeyLoginConfig {
            // Lazily restores the last saved config from local storage
            if (config == null) {
                val config = OneKeyLoginConfig()
                config.loginDelayEnable = KV.getBoolean(KEY_ONE_LOGIN_DELAY_ENABLE, false)
                config.isAutoLoginPage = KV.getBoolean(KEY_ONE_LOGIN_IS_AUTO_LOGIN_PAGE, false)
                config.loginFirstDelayTime = KV.getInt(KEY_ONE_LOGIN_FIRST_DELAY_TIME, 1500)
                config.loginOtherDelayTime = KV.getInt(KEY_ONE_LOGIN_OTHER_DELAY_TIME, 2000)
                config.openQuickPhoneLogin = KV.getBoolean(KEY_OPEN_QUICK_PHONE_LOGIN, false)
                config.openInitCheckQuickLogin = KV.getBoolean(KEY_OPEN_INIT_CHECK_QUICK_LOGIN, false)
                this.config = config
            }
            MDLog.i("QuickLoginHelper", "getOneKeyConfig=$config")
            // Cannot be null here, because the branch above fills the cache when it is empty.
            return config as OneKeyLoginConfig
        }

        fun isOpenQuickPhoneLogin(): Boolean {
            return getConfig().openQuickPhoneLogin
        }

        fun isOpenInitCheckQuickLogin(): Boolean {
            return getConfig().openInitCheckQuickLogin
        }

        private const val TAG = "QuickLoginHelper"

        /**
         * A null object returns early, leaving cache and storage untouched.
         */
        fun loadFromJson(jsonObject: JSONObject?) {
            jsonObject ?: return
            val config = OneKeyLoginConfig()
            // Switches arrive as ints, 1 meaning enabled
            val loginDelayEnableValue = jsonObject.optInt("login_delay_enable", 0)
            val isAutoLoginPageValue = jsonObject.optInt("is_auto_login_page", 0)
            val firstDelayTimeValue = jsonObject.optInt("login_first_delay_time", 1500)
            val otherDelayTimeValue = jsonObject.optInt("login_other_delay_time", 2000)
            val openQuickPhoneLoginValue = jsonObject.optInt(KEY_OPEN_QUICK_PHONE_LOGIN, 0)
            val openInitCheckQuickLoginValue = jsonObject.optInt(KEY_OPEN_INIT_CHECK_QUICK_LOGIN, 0)

            // Only exactly 1 enables a switch: for example, 2 or a missing key (default 0) yields
            // false.
            config.loginDelayEnable = loginDelayEnableValue == 1
            config.isAutoLoginPage = isAutoLoginPageValue == 1
            // Delay times are taken as given, with no range check; a missing key gives 1500 or
            // 2000.
            config.loginFirstDelayTime = firstDelayTimeValue
            config.loginOtherDelayTime = otherDelayTimeValue
            config.openQuickPhoneLogin = openQuickPhoneLoginValue == 1
            config.openInitCheckQuickLogin = openInitCheckQuickLoginValue == 1

            // Writes all six values in one batch under the storage keys, so that getConfig can
            // rebuild the same config when nothing is cached.
            ContentValues().apply {
                put(KEY_ONE_LOGIN_DELAY_ENABLE, config.loginDelayEnable)
                put(KEY_ONE_LOGIN_IS_AUTO_LOGIN_PAGE, config.isAutoLoginPage)
                put(KEY_ONE_LOGIN_FIRST_DELAY_TIME, firstDelayTimeValue)
                put(KEY_ONE_LOGIN_OTHER_DELAY_TIME, otherDelayTimeValue)
                put(KEY_OPEN_QUICK_PHONE_LOGIN, config.openQuickPhoneLogin)
                put(KEY_OPEN_INIT_CHECK_QUICK_LOGIN, config.openInitCheckQuickLogin)
                KV.saveValues(this)
            }
            MDLog.i(TAG, "OneKeyLoginConfig init=$config ")
            this.config = config
        }
    }
}
