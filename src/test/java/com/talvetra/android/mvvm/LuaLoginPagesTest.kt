/*
 * Covers the Lua login, register and password pages through the bridges their scripts create. The
 * tests run against a LuaLoginApiHandler on a local server, started for each test, and the app's
 * real account manager. The helpers build resumed pages, fetch a bridge from a page's Lua globals,
 * give the device a SIM with a line number, and write a small JPEG to use as an avatar. Answers
 * records the arguments of every callback, so tests wait for exact call lists with idleUntil.
 * Checks on started screens remove the intents they read from the shadow application's queue.
 */
package com.talvetra.android.mvvm

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.ImageView
import com.talvetra.android.LoginUrls
import com.talvetra.android.mvvm.base.data.api.LoginResultHandler
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.lt.LTAccountCacheManager
import com.talvetra.android.mvvm.luaview.lt.LTLoginTool_sbwrapper
import com.talvetra.android.mvvm.luaview.lt.LTQuickLoginManager
import com.talvetra.android.mvvm.luaview.ud.UDAccountRequestManager
import com.talvetra.android.mvvm.luaview.ud.UDChangePasswordManager
import com.talvetra.android.mvvm.luaview.ud.UDDateTimePickerController
import com.talvetra.android.mvvm.luaview.ud.UDRegisterRequestManager
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.android.mvvm.luaview.view.LoginVerifyLuaActivity
import com.talvetra.android.mvvm.luaview.view.LuaViewUnLoginActivity
import com.talvetra.android.mvvm.luaview.view.RegisterLuaActivity
import com.talvetra.android.mvvm.register.upload.task.FileUploadTask
import com.talvetra.android.mvvm.register.upload.task.RetryUploadTask
import com.talvetra.android.mvvm.thirdlogin.data.bean.WXUserInfo
import com.talvetra.framework.storage.kv.KV
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.LuaLoginApiHandler
import com.talvetra.localapi.LuaLoginApiHandler.md5
import com.talvetra.localapi.ThirdSignInApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.withImPeer
import com.talvetra.mls.InitData
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.mls.MLSEngine
import com.talvetra.mls.`fun`.ud.UDMap
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.android.service.state.ServiceState
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.maintab.MaintabActivity
import com.talvetra.momo.util.MediaFileUtil
import com.talvetra.momo.util.PrivacyHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.luaj.vm2.LuaFunction
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/** Login flows, part B: the Lua login, register and password pages and their bridges, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LuaLoginPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalApiServer.start()
    /**
     * The handler that holds the server-side accounts, sent codes, register tokens and uploaded
     * avatars the tests check.
     */
    private val signIn = server.handler(LuaLoginApiHandler::class.java)
    private val accounts = AccountKit.getAccountManager()

    @After
    fun stop() = server.stop()

    /**
     * With a null intent Robolectric builds the activity with its default intent; setup() takes it
     * to resumed.
     */
    private fun <T : Activity> page(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    /** What a page's script gets for `new <name>()`: the registered bridge, made in the page's Lua state. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> bridge(page: LuaViewActivity, name: String): T = page.globals.createUserdata(name).javaUserdata as T

    /**
     * Each call removes the intent it reads, or returns null if the queue is empty.
     */
    private fun startedScreen() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Gives the telephony service an operator and a line number, which the carrier flows read.
     */
    private fun carrierSim() = shadowOf(app.getSystemService(TelephonyManager::class.java)).run {
        setSimOperator("46000")
        setLine1Number("13800001234")
    }

    private fun picture(file: File) = file.apply {
        // Writes a 40 by 30 bitmap as a JPEG at quality 90, replacing any earlier content, and
        // returns the same file.
        writeBytes(ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray())
    }

    /** A Lua callback that keeps what it was called with. */
    private class Answers : LuaFunction() {
        /**
         * A copy-on-write list lets polling read the list safely while callbacks add to it.
         */
        val calls = CopyOnWriteArrayList<List<Any?>>()
        /**
         * A call without arguments is recorded as an empty list.
         */
        override fun call() = call(*arrayOf<Any?>())
        override fun call(vararg args: Any?) {
            calls.add(args.toList())
        }
    }

    /** MVVM-5: the login page's account bridge signs in by password, by SMS code (a phone of two accounts by the choice page's token) and by the carrier's token. */
    @Test
    fun accountPhoneAndQuickLogin() {
        // alice has no phone and bob is bound to +8613800000002. The carrier's number 13800001234
        // maps to account 10003.
        signIn.addAccount("10001", "alice", "secret", "")
        signIn.addAccount("10002", "bob", "pw", "+8613800000002")
        server.handler(ThirdSignInApiHandler::class.java).phones["13800001234"] = "10003"
        val bridge: UDAccountRequestManager = bridge(page(LoginLuaActivity::class.java), "UDAccountRequestManager")
        val wrong = Answers()
        bridge.accountNormalLogin("alice", "nope", wrong, null)
        idleUntil { wrong.calls.isNotEmpty() }
        // The wrong password gets a JSON error string whose ec the test expects to be 40219.
        assertEquals(40219, JSONObject(wrong.calls[0][0] as String).getInt("ec"))
        bridge.accountNormalLogin("alice", "secret", Answers(), null)
        idleUntil { accounts.currentUserId == "10001" && startedScreen() == MaintabActivity::class.java.name }

        val code = Answers()
        val login = Answers()
        bridge.getVerifyCode("+86", "13800000002", 0, code)
        // A successful code request answers [true], and the server records the code under area
        // code plus number.
        idleUntil { code.calls == listOf(listOf(true)) }
        // The code the server recorded is fed straight back into the login.
        bridge.phoneSMSLogin("+86", "13800000002", signIn.sentCodes["+8613800000002"], login)
        idleUntil { login.calls == listOf(listOf(true)) && accounts.currentUserId == "10002" }

        // With a second account on the same phone, the SMS login opens the account-choice page
        // instead of signing in.
        signIn.addAccount("10004", "carol", "pw", "+8613800000002") // the phone now has two accounts: the choice page opens
        bridge.phoneSMSLogin("+86", "13800000002", signIn.sentCodes["+8613800000002"], Answers())
        lateinit var choice: Map<String, *>
        // The queue is drained until an intent carries InitData for the select-account page; its
        // extras are then kept.
        idleUntil { (shadowOf(app).nextStartedActivity?.getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as? InitData)
            ?.takeIf { it.url == LoginUrls.loginSelectAccountPageUrl }?.extras?.also { choice = it } != null }
        // Both accounts are listed, and the chosen entry's randomId is what the multi-account
        // login takes.
        val chosen = (choice["list"] as List<*>).map { it as Map<*, *> }.also { assertEquals(2, it.size) }.first { it["momoid"] == "10004" }
        assertTrue(choice["selectToken"] is String)
        bridge.phoneMultiQuickLogin(chosen["randomId"] as String, "+86", "13800000002", Answers())
        idleUntil { accounts.currentUserId == "10004" }

        carrierSim()
        val quick = Answers()
        // An empty first argument still logs in; the account comes from the SIM's line number.
        bridge.doQuickLogin("", quick)
        idleUntil { quick.calls == listOf(listOf(true)) && accounts.currentUserId == "10003" }
    }

    /** MVVM-2: the verify page sends an unregistered phone on to the register page, and closes once a login succeeds. */
    @Test
    fun verifyPageRegistersAnUnknownPhone() {
        // The verify page reads the area code and phone from the InitData extras in its bundle.
        val data = MLSBundleUtils.createInitData("verify.lua").apply { extras = hashMapOf("areaCode" to "+86", "phoneNumber" to "13800000009") }
        val page = page(LoginVerifyLuaActivity::class.java, Intent(app, LoginVerifyLuaActivity::class.java).putExtras(MLSBundleUtils.createBundle(data)))
        val bridge: UDAccountRequestManager = bridge(page, "UDAccountRequestManager")
        bridge.getVerifyCode("+86", "13800000009", 0, Answers())
        idleUntil { signIn.sentCodes.containsKey("+8613800000009") }
        val login = Answers()
        bridge.phoneSMSLogin("+86", "13800000009", signIn.sentCodes["+8613800000009"], login)
        // The unregistered phone answers false with 50407, and a register screen is started.
        idleUntil { login.calls == listOf(listOf(false, 50407)) && shadowOf(app).peekNextStartedActivity() != null }
        val register = shadowOf(app).nextStartedActivity.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")!!
        // The register bean is type 4, with the area code, the phone and the register token the
        // server issued for that phone.
        assertEquals(listOf(4, "+86", "13800000009", signIn.registerTokens["+8613800000009"]),
            listOf(register.registerType, register.registerAreaCode, register.registerPhone, register.registerToken))

        // The broadcast is limited to the app's package and makes the waiting verify page finish
        // with RESULT_OK.
        app.sendBroadcast(Intent(LoginUrls.loginSuccessAction).setPackage(app.packageName))
        idleUntil { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    /** MVVM-3: the register page picks an avatar, registers the verified phone, uploads the avatar and goes home. */
    @Test
    fun registerPageRegistersThePhoneWithItsAvatar() {
        // The server accepts "r-1" as the register token for this phone.
        signIn.registerTokens["+8613800000011"] = "r-1"
        // start needs an activity, so a bare Lua page launches the register page; its started
        // intent then builds it.
        RegisterLuaActivity.start(page(LuaViewActivity::class.java), LoginRegisterTransmitBean(registerType = 4, registerAreaCode = "+86", registerPhone = "13800000011", registerToken = "r-1"))
        val page = page(RegisterLuaActivity::class.java, shadowOf(app).nextStartedActivity)
        val bridge: UDRegisterRequestManager = bridge(page, "UDRegisterRequestManager")
        val avatar = Answers()
        bridge.registerSelectPhoto("F", "Ann", "1990-01-02", ImageView(page), avatar)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val chooser = shadowOf(page).nextStartedActivityForResult
        // The chosen picture's path comes back as the "path" extra of the chooser result.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("path", picture(File(app.cacheDir, "pick.jpg")).path))
        idleUntil { avatar.calls == listOf(listOf(true)) }

        bridge.phoneRegister("F", "Ann", "1990-01-02", "", Answers())
        // The wait ends once the avatar has reached the server and home has started.
        idleUntil { signIn.avatars.isNotEmpty() && startedScreen() == MaintabActivity::class.java.name }
        val account = signIn.accounts.getValue(accounts.currentUserId!!)
        assertEquals(listOf("Ann", "F", "+8613800000011"), listOf(account.name, account.sex, account.phone))
        // The only uploaded avatar is stored under the key the new account holds.
        assertEquals(setOf(account.avatar), signIn.avatars.keys)
    }

    /** MVVM-8: the register bridge checks the inputs, then registers the WeChat user who came to the page. */
    @Test
    fun registerBridgeChecksInputsAndRegistersThirdParty() {
        // The third-party user is filled from JSON with id, name and gender.
        val weixin = WXUserInfo().apply { fillFromJson(JSONObject().put("wxid", "wx-1").put("name", "Wei").put("gender", "M")) }
        // Type 1 with the user info is what the register page receives.
        RegisterLuaActivity.start(page(LuaViewActivity::class.java), LoginRegisterTransmitBean(registerType = 1, thirdUserInfo = weixin))
        val bridge: UDRegisterRequestManager = bridge(page(RegisterLuaActivity::class.java, shadowOf(app).nextStartedActivity), "UDRegisterRequestManager")
        val checked = Answers()
        bridge.checkRegisterUserInfo("M", "Wei", "1990-01-02", checked)
        idleUntil { checked.calls == listOf(listOf(true)) }

        bridge.thirdPlatformRegister(mapOf("nickname" to "Wei", "birthday" to "1990-01-02", "gender" to "M"), Answers())
        idleUntil { accounts.currentUserId != null && startedScreen() == MaintabActivity::class.java.name }
        assertEquals("Wei", signIn.accounts.getValue(accounts.currentUserId!!).name)
        // The third-party registration marks the user as new in KV.
        assertTrue(KV.getBoolean("newuser", false))
    }

    /** MVVM-4: the un-login page's register bridge binds the phone by the carrier's token and answers the account. */
    @Test
    fun unLoginPageBindsThePhoneByTheCarrier() {
        carrierSim()
        // The carrier's line number maps to account 10004 on the server.
        server.handler(ThirdSignInApiHandler::class.java).phones["13800001234"] = "10004"
        val page = page(LuaViewUnLoginActivity::class.java, Intent(app, LuaViewUnLoginActivity::class.java)
            .putExtra("key_login_register_transmit_model", LoginRegisterTransmitBean()))
        val bridge: UDRegisterRequestManager = bridge(page, "UDRegisterRequestManager")
        val bound = Answers()
        bridge.registerCosmosBindPhone(mapOf("bind_source" to "register"), bound)
        idleUntil { bound.calls.isNotEmpty() }
        assertEquals(true, bound.calls[0][0])
        // The bind answers true and a UDMap whose momoId is that account.
        assertEquals("10004", (bound.calls[0][1] as UDMap).map["momoId"])
    }

    /** MVVM-9: the password bridge sets a new user's password (then logs out, IM too), changes a WeChat one's and asks for the forgotten-password page. */
    @Test
    fun passwordBridge() {
        // The block gets an IM peer whose received messages are JSON objects carrying a token.
        withImPeer(app) { peer, _ ->
            val account = signIn.addAccount("10005", "eve", "old", "")
            // The login must reach the IM peer with the account's session before the bridge runs.
            LoginResultHandler.handleLogin("10005", account.session, "eve", "", -1, false, null, null, false, null, -1)
            idleUntil { peer.received.any { it.optString("token") == account.session } }
            val bridge: UDChangePasswordManager = bridge(page(LuaViewActivity::class.java), "UDChangePasswordManager")
            val wechat = Answers()
            bridge.changePasswordForWechat("wx-5", "wxpw", wechat)
            idleUntil { wechat.calls == listOf(listOf(true)) }
            // The change stores the MD5 of the new password on the server account.
            assertEquals(md5("wxpw"), account.passwordMd5)
            val set = Answers()
            bridge.setPasswordForNewUser("1", "newpw", set)
            // Setting a new user's password logs the user out, so there is no current user and the
            // service state becomes inactive.
            idleUntil { set.calls == listOf(listOf(true)) && accounts.currentUserId == null }
            assertEquals(md5("newpw"), account.passwordMd5)
            assertFalse(ServiceState.isActive())
            // A second login with the session "fresh" must reach the IM peer before the logout and
            // the forgotten-password request.
            LoginResultHandler.handleLogin("10005", "fresh", "eve", "", -1, false, null, null, false, null, -1)
            idleUntil { peer.received.any { it.optString("token") == "fresh" } }
            accounts.logout("10005")
            bridge.forgetPassword()
            // The request is recorded on the server with the source "change_password".
            idleUntil { signIn.forgetPasswordSources == listOf("change_password") }
        }
    }

    /** MVVM-10: the birthday picker answers the picked day, and only an age from 18 to 100. */
    @Test
    fun birthdayPicker() {
        val picker: UDDateTimePickerController = bridge(page(LuaViewActivity::class.java), "UDDateTimePickerController")
        val picked = Answers()
        picker.showDateTimePicker("1990-05-06", picked)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 7) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.showDateTimePicker("", picked)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1) }
            .getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first pick reached the callback.
        assertEquals(listOf(listOf("1990-05-07")), picked.calls)
        assertEquals("年龄需在18到100岁之间", ShadowToast.getTextOfLatestToast())
    }

    /** MVVM-11: the static Lua tools read the saved accounts, keep the register inputs and privacy consent, and tell the carrier. */
    @Test
    fun luaTools() {
        // The static Lua name is registered to the generated wrapper class.
        assertEquals(LTLoginTool_sbwrapper::class.java, MLSEngine.getStaticClass("LTLoginTool"))
        accounts.saveAccount("10006", "s-6", "Zed", "z.png", "t-6")
        // Only three keys are compared: the saved name, the token saved as autoToken, and
        // isOnline.
        assertEquals(mapOf("name" to "Zed", "autoToken" to "t-6", "isOnline" to true),
            LTAccountCacheManager.getCurrentUser().filterKeys { it in setOf("name", "autoToken", "isOnline") })
        // Register inputs are cached per account key and read back without the key itself.
        LTAccountCacheManager.registerCacheInput("z@mail", "F", "Zoe", "1991-02-03")
        assertEquals(mapOf("sex" to "F", "nickName" to "Zoe", "birthday" to "1991-02-03"), LTAccountCacheManager.getRegisterCacheInput("z@mail"))
        LTAccountCacheManager.agreePrivacy()
        assertTrue(PrivacyHelper.isAgreed())
        carrierSim()
        LTQuickLoginManager.cosmosGetPhoneNumber()
        // After the number request on the SIM, the SDK source the test expects is "10086".
        assertEquals("10086", LTQuickLoginManager.getSdkSource())
    }

    /** MVVM-18: the avatar upload tasks send the picture with the account's session and keep the server's key; a refused upload is retried, then given up. */
    @Test
    fun avatarUploadTasks() {
        val account = signIn.addAccount("10007", "up", "pw", "")
        // The first upload uses the account's own session and a freshly written picture.
        TaskExecutor.execute("upload", FileUploadTask("10007", account.session, picture(File(app.cacheDir, "up.jpg")).path, "check"))
        // The retry tasks read the picture from the media file for id g-7 with type 2, so the file
        // is written first.
        picture(MediaFileUtil.getImageFile("g-7", 2))
        // The stale session makes this retry fail on the server, and the next task uses the valid
        // one.
        TaskExecutor.execute("upload", RetryUploadTask("g-7", "stale", "check"))
        TaskExecutor.execute("upload", RetryUploadTask("g-7", account.session, "check"))
        // For each id, KV key avatar_2_<id> ends up holding the key the server kept, which here
        // equals the id.
        idleUntil { KV.getString("avatar_2_g-7", null) == "g-7" && KV.getString("avatar_2_10007", null) == "10007" }
        assertEquals(setOf("10007", "g-7"), signIn.avatars.keys)
    }
}
