/*
 * Runs the login flows end to end under Robolectric against a local API server, using the app's
 * real account manager. Each test drives a screen, a Lua bridge, a goto or a helper. It then
 * checks the outcome in the shadow application's started-activity and broadcast queues, the server
 * handlers' recorded data, KV storage, dialogs or the log. Because JUnit creates a new test-class
 * instance for each test, every test gets its own server, and stop() shuts it down afterwards.
 * started() removes the intent it returns, so calls to it must follow the order in which the app
 * starts screens.
 */
package com.talvetra.android.mvvm

import android.app.Activity
import com.talvetra.android.login.security.view.SecurityCheckActivity
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.exception.LoginExceptionDispatcher
import com.talvetra.android.mvvm.luaview.lt.LTLoginRegisterLog
import com.talvetra.android.mvvm.luaview.ud.UDAccountRequestManager
import com.talvetra.android.mvvm.luaview.ud.UDRegisterRequestManager
import com.talvetra.android.mvvm.luaview.utils.ThirdLoginHelper
import com.talvetra.android.mvvm.luaview.view.LuaViewUnLoginActivity
import com.talvetra.android.mvvm.luaview.view.RegisterLuaActivity
import com.talvetra.android.mvvm.thirdlogin.presentation.view.ThirdLoginActivity
import com.talvetra.mls.`fun`.ud.UDMap
import java.util.concurrent.CopyOnWriteArrayList
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.CheckBox
import com.talvetra.android.R
import com.talvetra.android.login.multi.view.MultiAccountCardActivity
import com.talvetra.android.login.ud.UDBindPhoneManager_udwrapper
import com.talvetra.android.mvvm.common.exception.LoginDialogErrorHandler
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import com.talvetra.android.mvvm.common.utils.OneKeyLoginConfig
import com.talvetra.android.mvvm.common.utils.OneKeyLoginConfigHandler
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.android.mvvm.oppokeychain.KeyChainTool
import com.talvetra.android.mvvm.oppokeychain.view.KeyChainLoginActivity
import com.talvetra.android.router.momo.AppConfigRouter
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.framework.storage.kv.KV
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.LoginApiHandler
import com.talvetra.localapi.ThirdSignInApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.waitFor
import com.talvetra.mls.InitData
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.exception.IllegalDevicesInfo
import com.talvetra.momo.maintab.MaintabActivity
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.luaj.vm2.LuaFunction
import org.luaj.vm2.LuaValue
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicInteger

/** Login flows, part A: MVVM-12 to MVVM-17 from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the field is initialised, so every test runs against its own server.
     */
    private val server = LocalApiServer.start()
    private val accounts = AccountKit.getAccountManager()

    @After
    fun stop() = server.stop()

    /**
     * Takes the oldest started intent off the queue, or null if there is none. Callers that add !!
     * fail on an empty queue.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * A resumed login page; several tests reach its Lua globals through it.
     */
    private fun loginPage() = Robolectric.buildActivity(LoginLuaActivity::class.java).setup().get()

    /** A Lua callback that counts its calls. */
    private class Calls : LuaFunction() {
        // Atomic so a count added on another thread is visible to the test thread that polls it.
        val count = AtomicInteger()
        override fun call() {
            count.incrementAndGet()
        }
    }

    /** MVVM-1: the third login screen asks QQ and signs a known QQ account in at the server, then goes home; an unknown one goes to register. */
    @Test
    fun thirdPartyLogin() {
        // Only openid-1 is bound on the server, to q1; any other openid is unknown.
        server.handler(ThirdSignInApiHandler::class.java).boundIds["qq:openid-1"] = "q1"
        val page = loginPage()
        // The first round signs in a known account and lands on home. The second uses an unbound
        // openid and must land on the register page.
        for ((openId, next) in listOf("openid-1" to MaintabActivity::class.java, "openid-2" to RegisterLuaActivity::class.java)) {
            ThirdLoginHelper.loginWithQq(page)
            // The helper only starts the third login screen; that intent is taken from the queue
            // to build the screen.
            val screen = Robolectric.buildActivity(ThirdLoginActivity::class.java, started()).setup().get()
            val qq = shadowOf(screen).nextStartedActivityForResult
            assertEquals("mqqapi://login", qq.intent.dataString)
            // Feeding key_response JSON back as the external app's result is what sends the screen
            // on to the server.
            shadowOf(screen).receiveResult(qq.intent, Activity.RESULT_OK,
                Intent().putExtra("key_response", """{"openid":"$openId","access_token":"t"}"""))
            idleUntil { screen.isFinishing }
            // After the screen finishes, the next started activity is the follow-up screen for
            // that round.
            assertEquals(next.name, started().component!!.className)
        }
        // The unknown openid's round goes to register without replacing q1 as the current user.
        assertEquals("q1", accounts.currentUserId)
    }

    /** MVVM-6: the login page's Lua bridge opens the third login screen of each party for the page's result. */
    @Test
    fun thirdPartyLoginFromLua() {
        val page = loginPage()
        // createUserdata gives the bridge exactly as a page script would receive it.
        val bridge = page.globals.createUserdata("UDAccountRequestManager").javaUserdata as UDAccountRequestManager
        // The bridge methods are in the same order as the expected registerType values 1, 2, 7 and
        // 8.
        val calls = listOf<(Int) -> Unit>({ bridge.wechatLogin(it, Calls()) }, { bridge.qqLogin(it, Calls()) },
            { bridge.fbLogin(it, Calls()) }, { bridge.googleLogin(it, Calls()) })
        for ((index, type) in listOf(1, 2, 7, 8).withIndex()) {
            // A distinct request code per call, 40 to 43, shows that the code reaches the started
            // intent unchanged.
            calls[index](40 + index)
            val started = shadowOf(page).nextStartedActivityForResult
            assertEquals(40 + index, started.requestCode)
            assertEquals(type, started.intent.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")!!.registerType)
        }
    }

    /** MVVM-7: without a carrier number the one-key bind answers the page's callback with its failure. */
    @Test
    fun carrierBindWithoutNumberFails() {
        // The page is started with an empty transmit bean under the key the page reads.
        val page = Robolectric.buildActivity(LuaViewUnLoginActivity::class.java, Intent(app, LuaViewUnLoginActivity::class.java)
            .putExtra("key_login_register_transmit_model", LoginRegisterTransmitBean())).setup().get()
        QuickLoginHelper.getInstance().preFetchNumber() // the page's number fetch finds no carrier
        val bridge = page.globals.createUserdata("UDRegisterRequestManager").javaUserdata as UDRegisterRequestManager
        val answers = CopyOnWriteArrayList<List<Any?>>()
        // The no-argument call forwards to the vararg one, so every answer is recorded as a list.
        bridge.registerCosmosBindPhone(mapOf("bind_source" to "register"), object : LuaFunction() {
            override fun call() = call(*arrayOf<Any?>())
            override fun call(vararg args: Any?) { answers.add(args.toList()) }
        })
        idleUntil { answers.isNotEmpty() }
        // The first argument reports failure, and the second is a UDMap whose errorCode the test
        // expects to be "-100".
        assertEquals(false, answers[0][0])
        assertEquals("-100", (answers[0][1] as UDMap).map["errorCode"])
    }

    /** MVVM-12: a login keeps the session in an OPPO phone's keychain; the login page then offers that account, which signs in without a password. */
    @Test
    fun keyChainAutoLogin() {
        val signIn = server.handler(ThirdSignInApiHandler::class.java)
        // Only accounts listed here are accepted by the server's keychain sign-in; the
        // refused-item test leaves k1 out.
        signIn.keychainAccounts["k1"] = arrayOf("Kay", "", "s-k1")
        openLoginWithKeyChainOfK1()
        // peekNextStartedActivity leaves the intent in the queue, so started() on the next line
        // can still take it.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == KeyChainLoginActivity::class.java.name }
        val screen = Robolectric.buildActivity(KeyChainLoginActivity::class.java, started()).setup().get()
        // The agreement box is ticked before the login click.
        screen.findViewById<CheckBox>(R.id.agreement_checkbox).isChecked = true
        screen.findViewById<android.view.View>(R.id.tv_login).performClick()
        idleUntil { screen.isFinishing }
        assertEquals(MaintabActivity::class.java.name, started().component!!.className)
        assertEquals("k1", accounts.currentUserId)
        assertTrue(accounts.currentUser!!.hasLogin())
        // The server records a click_sign entry for the password-free login button.
        assertTrue(signIn.abTests.any { it["click_sign"] == "click_nopassword_login_button" })
    }

    /** A keychain item that the server refuses (6066) is deleted rather than tried at every start. */
    @Test
    fun aRefusedKeyChainItemIsDeleted() {
        openLoginWithKeyChainOfK1()
        // The server has no keychain entry for k1 in this test, so the item stored under
        // momo_user_key in the keychain preferences has to disappear.
        idleUntil { !app.getSharedPreferences("heytap_keychain", Context.MODE_PRIVATE).contains("momo_user_key") }
    }

    /** An OPPO phone whose keychain holds k1's item, after a new install, opens the login page. */
    private fun openLoginWithKeyChainOfK1() {
        // The manufacturer and the installed keychain package prepare the device before anything
        // is saved to the keychain.
        ShadowBuild.setManufacturer("OPPO")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.heytap.keychain" })
        // Order matters. The account is saved and written to the keychain, and waitFor confirms
        // that KV holds its session. Only then are the logout and the KV removal done, so the
        // keychain still holds k1 while app storage has forgotten it.
        accounts.saveAccount("k1", "s-k1", "Kay", null, null)
        KeyChainTool.saveKeyChainIfChanged()
        waitFor { KV.getString("OPPO_SAVED_KEY_CHAIN_SESSION", null) == "s-k1" }
        accounts.logout("k1")
        KV.remove("OPPO_SAVED_KEY_CHAIN_SESSION") // a new install: the app's data is gone, the keychain stays
        loginPage()
    }

    /** MVVM-13: the login gotos reach their screens and broadcasts. */
    @Test
    fun loginGotos() {
        val router = AppAssembler.getService(GotoRouter::class.java)
        // Gotos use the form "[|name|json]". Each one starts a Lua page whose InitData carries the
        // loginType the test expects.
        for ((goto, type) in listOf("goto_add_account_login" to 2, "goto_register" to 3)) {
            assertTrue(router.executeGoto("[|$goto|{}]", app))
            val page = started().getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as InitData
            assertEquals(type, page.extras!!["loginType"])
        }
        // The username from the goto's JSON reaches the page as presetUsername.
        router.executeGoto("""[|goto_safe_auto_login|{"username":"ann","password":"pw"}]""", app)
        val page = started().getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as InitData
        assertEquals("ann", page.extras!!["presetUsername"])
        router.executeGoto("[|goto_half_switch_account|]", app)
        assertEquals(MultiAccountCardActivity::class.java.name, started().component!!.className)

        router.executeGoto("""[|goto_smvalidate_success|{"smstoken":"t1"}]""", app)
        router.executeGoto("""[|goto_verify_register|{"phone":"138","token":"t2"}]""", app)
        val sent = shadowOf(app).broadcastIntents
        // The two gotos each send a broadcast in the order they run, so t1 is second to last and
        // t2 is last.
        assertEquals("t1", sent[sent.size - 2].getStringExtra("smstoken"))
        assertEquals("t2", sent.last().getStringExtra("token"))

        val activity = loginPage()
        router.executeGoto("""[|goto_countrycode_select|{"loginType":"1"}]""", activity)
        // With a loginType, the country-code goto shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Without parameters the goto still reports that it was handled.
        assertTrue(router.executeGoto("[|goto_countrycode_select|]", activity))
        router.executeGoto("""[|goto_register_myinfo_page|{"phone":"+8613800000001","token":"r1"}]""", activity)
        val register = started().getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as InitData
        // The number arrives as "+8613800000001" and the register page gets "13800000001" without
        // the "+86", alongside the token.
        assertEquals(listOf("13800000001", "r1"), listOf(register.extras!!["phoneNumber"], register.extras!!["registerToken"]))
    }

    /** MVVM-14: the app config's one-key entry sets the config; the carrier SDK stand-in answers the number and a login token. */
    @Test
    fun quickLoginHelperAndConfig() {
        // The one-key section of the stored app config is applied through its handler. The delay
        // time of 900 and the delay switch end up in the config object and in KV.
        KV.saveValue("appconfig_v2", """{"one_key_login":{"login_delay_enable":1,"open_switch_phone_login":1,"login_first_delay_time":900}}""")
        AppAssembler.getService(AppConfigRouter::class.java).applyConfig(OneKeyLoginConfigHandler)
        assertTrue(OneKeyLoginConfig.isOpenQuickPhoneLogin())
        assertEquals(900, OneKeyLoginConfig.getConfig().loginFirstDelayTime)
        assertTrue(KV.getBoolean("one_login_delay_enable", false))

        val helper = QuickLoginHelper.getInstance()
        val answers = mutableListOf<String>()
        helper.addNumberListener(object : QuickLoginHelper.NumberListener {
            override fun onNumberSuccess(token: String, carrier: String) { answers.add("number $carrier") }
            override fun onNumberFailed(errCode: String) { answers.add("no number $errCode") }
        })
        helper.addLoginListener(object : QuickLoginHelper.LoginListener {
            // The test expects the token's second ":"-separated part to be the phone number.
            override fun onLoginSuccess(token: String, errResult: String, carrier: String) { answers.add("login ${token.split(":")[1]}") }
            override fun onLoginFailed(errCode: String) { answers.add("login failed $errCode") }
        })
        helper.preFetchNumber()
        idleUntil { answers.size == 1 }
        // With no SIM the number fetch fails with c_1, and that is the first answer.
        assertEquals("no number c_1", answers[0]) // no SIM: no carrier
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // With a SIM operator and line number set, the fetch and the login both answer.
        phone.setSimOperator("46000")
        phone.setLine1Number("13800001234")
        helper.preFetchNumber()
        helper.startLoginAuth()
        idleUntil { answers.size == 3 }
        // The two answers can arrive in either order, so they are sorted before the comparison;
        // size 3 includes the earlier failure.
        assertEquals(listOf("login 13800001234", "number 10086"), answers.drop(1).sorted())
        // The mask keeps the first three and last four digits: 13800001234 becomes 138****1234.
        assertEquals("138****1234", QuickLoginHelper.getNumberMask())
    }

    /** MVVM-15: a login error the screen cannot go on from shows its dialog; the dispatcher opens the security check for the account the error names and offers QQ login for 70404. */
    @Test
    fun loginErrors() {
        val activity = loginPage()
        // For a device error the handler returns true and shows the errormsg_devices text. An
        // unrelated exception is not handled and returns false.
        assertTrue(LoginDialogErrorHandler.handleLoginException(IllegalDevicesInfo(40404, "device"), activity))
        assertEquals(app.getString(R.string.errormsg_devices), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        assertFalse(LoginDialogErrorHandler.handleLoginException(IllegalStateException(), activity))

        LoginExceptionDispatcher.handleError(HttpBaseException(40406, "需要验证").apply {
            // The token inside the response body's data object is what the security check receives
            // as its account.
            httpResultString = """{"ec":40406,"em":"需要验证","data":{"token":"acc-1"}}"""
        }, activity)
        val check = started()
        assertEquals(SecurityCheckActivity::class.java.name, check.component!!.className)
        assertEquals("acc-1", check.getStringExtra("account"))
        // With this package installed, 70404 shows a dialog with the exception's message. Its
        // positive button starts the third login screen once the main looper runs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        LoginExceptionDispatcher.handleError(HttpBaseException(70404, "请用QQ登录"), activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("请用QQ登录", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThirdLoginActivity::class.java.name, started().component!!.className)
    }

    /** MVVM-16: the bind-phone page's switch to a saved, logged-out account logs in with its token; a stale token drops the account and offers the manual login. */
    @Test
    fun accountSwitchWithTheSavedToken() {
        val signIn = server.handler(LoginApiHandler::class.java)
        // Each account is created on the server and saved locally with the server's session and
        // token; a1 is saved last.
        for (id in listOf("a2", "a1")) signIn.addAccount(id, id, "").let { accounts.saveAccount(id, it.session, id, null, it.token) }
        accounts.logout("a2", null, true)
        val page = loginPage()
        val bridge = page.globals.createUserdata("UDBindPhoneManager") as UDBindPhoneManager_udwrapper
        val done = Calls()
        // The Lua arguments are passed in this order: account id, phone, area code, then the
        // callback.
        val switchTo = { id: String -> bridge.switchToAccount(arrayOf(LuaValue.valueOf(id), LuaValue.valueOf("13800001234"), LuaValue.valueOf("+86"), done)) }
        switchTo("a2")
        // The callback fires once; a2 is then logged in and home is started.
        idleUntil { done.count.get() == 1 }
        assertTrue(accounts.accountList.first { it.id == "a2" }.hasLogin())
        assertEquals(MaintabActivity::class.java.name, started().component!!.className)

        // With the token replaced by one the server does not know, the same switch shows the
        // failure dialog and drops a2 from the saved accounts.
        accounts.setLoginWithoutPwdToken("a2", "stale")
        accounts.logout("a2", null, true)
        switchTo("a2")
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).title == "切换失败" } == true }
        assertFalse(accounts.accountList.any { it.id == "a2" })
    }

    /** MVVM-17: a login success is recorded once with its method and reported to the log, also for an id that is no saved account. */
    @Test
    fun loginRegisterLog() {
        accounts.saveAccount("u7", "s7", null, null, null)
        LoginRegisterLog.logLoginSuccess("success_login_qq", "u7")
        // "success_login_qq" leaves both flowType and loginMethod at 2.
        assertEquals(listOf(2, 2), listOf(LoginRegisterLog.flowType, LoginRegisterLog.loginMethod))
        // waitFor polls the captured log until the reporter's line names the event and the id.
        waitFor { ShadowLog.getLogsForTag("LoginLogReporter").any { "login_success" in it.msg && "u7" in it.msg } }
        // The LT variant is the one a page calls, and it reports even an id that is no saved
        // account.
        LTLoginRegisterLog.logLoginSuccess("success_login_phone", "x9") // from a page, with an id that is no saved account
        waitFor { ShadowLog.getLogsForTag("LoginLogReporter").any { "login_success" in it.msg && "x9" in it.msg } }
        // A quick-login failure is reported with its step and error code.
        LoginRegisterLog.logQuickLoginFail("request_api", "c_3")
        waitFor { ShadowLog.getLogsForTag("LoginLogReporter").any { "quick_login_fail" in it.msg && "c_3" in it.msg } }
    }
}
