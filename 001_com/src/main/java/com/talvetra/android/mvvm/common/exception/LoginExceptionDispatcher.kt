/*
 * Turns login failures into user feedback through two entry points, handleError and
 * handleLoginError. Each sorts a Throwable by type and, for HttpBaseException, by errorCode, into
 * dialogs, toasts, web or Lua pages, third-party login, a security check or a global event. Most
 * HTTP branches read extra fields from the "data" object of the JSON body in httpResultString.
 * Several fall back to toasting the exception message when that read fails. Three tokens are kept
 * as object-wide state, and each is overwritten by the latest error that sets it.
 */
package com.talvetra.android.mvvm.common.exception

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.Toast
import com.cosmos.mdlog.MDLog
import com.talvetra.android.LoginUrls
import com.talvetra.android.R
import com.talvetra.android.login.exception.SessionSaveException
import com.talvetra.android.login.router2.LoginNavigator as LuaPageRouter
import com.talvetra.android.login.security.view.SecurityCheckActivity
import com.talvetra.momo.util.GsonUtils
import com.talvetra.android.login.utils.LoginUtils
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.utils.QqUtils
import com.talvetra.android.mvvm.luaview.utils.ThirdLoginHelper
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.framework.utils.ResourceUtils as UIUtils
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.mmutil.NetUtils
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.mmutil.web.WebPageLauncher
import com.talvetra.mmutil.web.WebPageParams
import com.talvetra.moarch.account.exception.SessionEncodeException
import com.talvetra.momo.android.view.dialog.DialogUtils as MAlertDialog
import com.talvetra.momo.exception.HttpException40445
import com.talvetra.momo.exception.HttpException406
import com.talvetra.momo.exception.IllegalDevicesInfo
import com.talvetra.momo.exception.ResultNotMatchException
import com.talvetra.momo.globalevent.GlobalEventManager
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.navigation.GotoDispatcher as ToGo
import com.talvetra.momo.plugin.weixin.WeixinShareHelper
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONException
import org.json.JSONObject

object LoginExceptionDispatcher {
    /**
     * Written by dispatchHttpError just before openSecurityCheck reads it, so the assignment must
     * come first.
     */
    private var securityToken: String = ""
    /**
     * Holds the errorCode, as text, of the latest login error recorded by handleLoginError.
     */
    private var loginKey: String = ""
    /**
     * Token of the latest 40406 or 40408 seen by handleLoginError, kept apart from securityToken.
     */
    private var verifyToken: String = ""

    /** The account token a security check (40406, 40408) is for, from the error reply's data. */
    private fun tokenOf(e: HttpBaseException): String =
            runCatching { JSONObject(e.httpResultString).getJSONObject("data").optString("token") }.getOrDefault("")

    /**
     * Shows nothing unless context is an Activity; otherwise shows a single-button dialog with the
     * fixed login title.
     */
    private fun showLoginDialog(
            context: Context,
            message: String?,
            cancelable: Boolean,
            listener: DialogInterface.OnClickListener?) {
        if (context is Activity) {
            with(MAlertDialog.makeSingleButton(context, message, listener)) {
                this.setCancelable(cancelable)
                this.setTitle("登录验证")
                show()
            }
        }
    }

    /**
     * Confirm dialog asking the user to switch to code login. Cancel does nothing, and confirm
     * posts the switch-phone event built from the bean.
     */
    private fun showMultiAccountDialog(context: Context, bean: LoginRegisterTransmitBean) {
        MAlertDialog.makeConfirm(context, "该手机号绑定了多个陌陌号请使用验证码登录",
                "取消", "去登录", DialogInterface.OnClickListener { _, _ ->
            // 点击取消什么都不做
        }, DialogInterface.OnClickListener { dialog, which ->
            postSwitchPhoneEvent(context, bean)


        }).apply {
            this.setTitle("提示")
            this.show()
        }
    }

    /**
     * A body that is not JSON, or lacks data or goto, throws from getJSONObject or getString. The
     * exception is only logged, so the user sees nothing.
     */
    private fun handleGotoError(context: Context, exception: HttpBaseException) {
        try {
            val dataObj = JSONObject(exception.httpResultString)
            val data = dataObj.getJSONObject("data")
            val goto = data.getString("goto")
            ToGo.create(goto, context).dispatch()
        } catch (ex: Exception) {
            MDLog.printErrStackTrace("log_module", ex)
        }
    }

    /**
     * Passes on only the non-null selectToken and list entries and drops other keys. With a null
     * context no page opens.
     */
    private fun openMultiAccountPage(context: Context?, map: Map<String, Any?>) {
        val other = MLSBundleUtils.createInitData(LoginUrls.loginSelectAccountPageUrl)

        val params: HashMap<String, Any?> = HashMap()
        val selectToken = map["selectToken"]
        if (selectToken != null) {
            params["selectToken"] = selectToken
        }
        val list = map["list"]
        if (list != null) {
            params["list"] = list
        }
        other.extras = params
        if (context != null) {
            AppAssembler.getService(LuaPageRouter::class.java).openLuaPage(context, other)
        }
    }


    /**
     * Uses whatever securityToken currently holds; a null activity does nothing.
     */
    private fun openSecurityCheck(activity: LuaViewActivity?) {
        if (activity != null) {
            SecurityCheckActivity.start(activity, securityToken)
        }
    }

    /**
     * Routes by server errorCode. Any code not listed falls to the else branch and only toasts the
     * exception message.
     */
    private fun dispatchHttpError(activity: LuaViewActivity, exception: HttpBaseException) {
        when (exception.errorCode) {
            40207 -> {
                handleGotoError(activity, exception)
            }

            40406, 40408 -> {
                //风控
                securityToken = tokenOf(exception)
                openSecurityCheck(activity)
            }
            43589 -> {
                // 多账号
                handleMultiAccounts(activity, exception)
            }
            70403 -> {
                showWeixinBindDialog(activity, exception)
            }
            70404 -> {
                showLuaRetryDialog(activity, exception)
            }

            70406 -> {
                showLuaActionDialog(activity, exception)
            }
            70407 -> {
                showLuaSettingsDialog(activity, exception)
            }
            240407 -> {
                //打开对应的url页面
                openUrlPage(activity, exception)
            }
            40407 -> {
                //goto在dialog中打开
                showGotoDialog(activity, exception)
            }
            43825 -> {
                startSwitchPhone(activity, exception)
            }

            else -> {
                Toaster.show(exception.message)
            }
        }
    }

    /**
     * Sends the countryCode and phoneNumber from the bean as an event from native to Lua.
     */
    private fun postSwitchPhoneEvent(context: Context, bean: LoginRegisterTransmitBean) {
        val map = HashMap<String, Any?>()
        map["countryCode"] = bean!!.verifyCodeArea
        map["phoneNumber"] = bean!!.verifyCodePhone
        val event = GlobalEventManager.Event("k_Notification_Switch_Phone_Page")
                .setDestinations("lua")
                .setSource("native")
                .setParams(map)
        GlobalEventManager.getInstance().sendEvent(event)
    }

    /**
     * Shows data.tip with data.button as the confirm label. On confirm, a non-empty data.url opens
     * as a web page and takes precedence over data.goto. The goto runs only when url is missing or
     * empty. Any exception while reading data toasts the message instead.
     */
    private fun showGotoDialog(context: Context?, exception: HttpBaseException) {
        if (context != null) {
            try {
                val dataObj = JSONObject(exception.httpResultString)
                val data = dataObj.getJSONObject("data")
                val gotoLink = data.optString("goto")
                val button = data.optString("button")
                val tip = data.optString("tip")
                val url = data.optString("url")
                MAlertDialog.makeConfirm(context, tip, "取消", button, null, DialogInterface.OnClickListener { _, _ ->
                    if (!TextUtils.isEmpty(url)) {
                        val intent = WebPageParams.Builder().url(url).build()
                        WebPageLauncher.open(context, intent)
                    } else {
                        val router = AppAssembler.getService(GotoRouter::class.java)
                        router.executeGoto(gotoLink, context)
                    }
                })
                        .apply {
                            this.setTitle("登录验证")
                            this.show()
                        }
            } catch (ex: Exception) {
                Toaster.show(exception.message)
            }
        }
    }

    /**
     * The button starts Weixin login only when WeixinShareHelper reports it installed; otherwise
     * the tap starts nothing.
     */
    private fun showWeixinBindDialog(activity: LuaViewActivity, exception: HttpBaseException) {
        showLoginDialog(activity, exception.message, true, DialogInterface.OnClickListener { _, _ ->
            val weixinApi = WeixinShareHelper.getInstance()
            if (weixinApi.isInstalled()) {
                ThirdLoginHelper.loginWithWeixin(activity)
            }
        })
    }

    /**
     * An empty or missing data.url opens nothing. Only JSONException is caught, and it falls back
     * to a toast.
     */
    private fun openUrlPage(context: Context?, exception: HttpBaseException) {
        if (context != null) {
            try {
                val dataJson = JSONObject(exception.httpResultString)
                        .getJSONObject("data")
                val url = dataJson.optString("url")
                if (!TextUtils.isEmpty(url)) {
                    val intent = WebPageParams.Builder().url(url).build()
                    WebPageLauncher.open(context, intent)
                }
            } catch (ex: JSONException) {
                Toaster.show(exception.message)
            }
        }
    }

    /**
     * The button starts QQ login, and only when QqUtils reports QQ installed.
     */
    private fun showLuaRetryDialog(activity: LuaViewActivity, exception: HttpBaseException) {
        showLoginDialog(activity, exception.message, true, DialogInterface.OnClickListener { _, _ ->
            if (QqUtils.isQqInstalled()) {
                ThirdLoginHelper.loginWithQq(activity)
            }
        })
    }

    /**
     * data.multiAccounts holds a JSON string, which Gson parses into the map that
     * openMultiAccountPage reads. Without that key nothing happens. Any exception while reading or
     * parsing toasts the message.
     */
    private fun handleMultiAccounts(context: Context?, exception: HttpBaseException) {
        try {
            val dataJson: JSONObject = JSONObject(exception.httpResultString)
                    .optJSONObject("data")
            if (dataJson.has("multiAccounts")) {
                val multiAccounts = dataJson.optString("multiAccounts")
                if (multiAccounts != null) {
                    val map = GsonUtils.getGson().fromJson<Map<String, Any?>>(multiAccounts, Map::class.java)
                    if (context != null) {
                        this.openMultiAccountPage(context, map)
                    }
                }
            }
        } catch (ex: Exception) {
            Toaster.show(exception.message)
        }

    }

    private fun showLuaActionDialog(activity: LuaViewActivity, exception: HttpBaseException) {
        showLoginDialog(activity, exception.message, true, DialogInterface.OnClickListener { _, _ ->
            ThirdLoginHelper.authorizeLogin(activity)
        })
    }

    /**
     * countryCode and phoneNumber become empty strings when absent. A body without a data object
     * toasts the message instead.
     */
    private fun startSwitchPhone(context: Context?, exception: HttpBaseException) {
        if (context != null) {
            try {
                val jsonObject =
                        JSONObject(exception.httpResultString).getJSONObject("data")
                val countryCode = jsonObject.optString("countryCode")
                val phoneNumber = jsonObject.optString("phoneNumber")
                val bean = LoginRegisterTransmitBean(verifyCodeArea = countryCode, verifyCodePhone = phoneNumber)
                showMultiAccountDialog(context, bean)

            } catch (ex: JSONException) {
                Toaster.show(exception.message)
            }
        }
    }

    private fun showLuaSettingsDialog(activity: LuaViewActivity, exception: HttpBaseException) {
        showLoginDialog(activity, exception.message, true, DialogInterface.OnClickListener { _, _ ->
            ThirdLoginHelper.bindLogin(activity)
        })
    }

    /**
     * Checks run in this order, so an HttpBaseException never reaches the WAP test. Whatever
     * matches no branch goes to ExceptionReporter without any UI.
     */
    fun handleError(t: Throwable, activity: LuaViewActivity) {
        when {
            t is IllegalDevicesInfo -> showLoginDialog(activity, UIUtils.getString(R.string.errormsg_devices), true, null)

            t is ResultNotMatchException -> Toaster.showById(R.string.errormsg_dataerror)

            t is HttpBaseException -> dispatchHttpError(activity, t)

            "mobile" == NetUtils.getNetworkType() && NetUtils.isWapNetwork() -> showLoginDialog(activity, UIUtils.getString(R.string.errormsg_net_cmwap), true, null)

            else -> {
                ExceptionReporter.report(t)
            }
        }
    }

    /**
     * Reports every throwable except AccountManagerLoginException, which recreates the activity
     * instead. Several cases return early: HTTP 405 (a non-cancelable dialog unless the activity
     * is finishing), 40406 or 40408 (the security check), and session encode or save failures (a
     * long toast). All other errors fall through to the record step.
     */
    fun handleLoginError(t: Throwable, activity: LuaViewActivity, logEnabled: Boolean, key: String?) {
        if (t is AccountManagerLoginException) {
            activity.recreate()
            return
        }
        ExceptionReporter.report(t)
        if (t is HttpBaseException) {
            val message = t.message
            val errorCode = t.errorCode
            if (405 == errorCode) {
                if (!activity.isFinishing) {
                    val dialog = MAlertDialog.makeSingleButton(activity, message, null)
                    dialog.setCancelable(false)
                    activity.showDialog(dialog)
                }
                return
            } else if (errorCode == 40406 || errorCode == 40408) {
                verifyToken = tokenOf(t)
                SecurityCheckActivity.start(activity, verifyToken)
                return
            }
        } else if (t is JSONException) {
            // Logged wrapped with a "login error" message. There is no return, so control reaches
            // the record step, which skips it by type.
            MDLog.printErrStackTrace("log_module", Exception("login error", t))

        } else if (t is SessionEncodeException || t is SessionSaveException) {
            Toaster.showWithDuration(t.message, Toast.LENGTH_LONG)
            return
        }

        // Recording needs logging enabled, a non-empty key and one of the two exception types. The
        // error code is stored as text, so a code of 406 becomes "406" and is recorded with key.
        if (logEnabled) {
            if (!key.isNullOrEmpty()) {
                if (t is HttpException40445 || t is HttpException406) {
                    loginKey = (t as HttpBaseException).errorCode.toString()
                    LoginUtils.recordLoginError(loginKey, key)
                }
            }
        }
    }
}
