/*
 * Tests the bind-phone Lua bridge's switch to the account that owns a phone, calling it the way a
 * Lua script would. The bridge is userdata created in a Lua view screen's globals, and it is
 * called with an id, a phone, an area code and a Lua callback. Accounts come from a local API
 * server's sign-in handler and are saved with that handler's session and token, so a switch can
 * sign in for real. The callback counter records when the bridge reports back and how often. Each
 * test instance starts its own server, and it is stopped after the test.
 */
package com.talvetra.android.login

import android.app.AlertDialog
import android.os.Looper
import com.talvetra.android.login.ud.UDBindPhoneManager_udwrapper
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.LoginApiHandler
import com.talvetra.localapi.waitFor
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.maintab.MaintabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.luaj.vm2.LuaFunction
import org.luaj.vm2.LuaValue
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** LOGIN-11: the bind-phone page's Lua bridge switches to the account that owns the phone. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneSwitchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalApiServer.start()
    private val signIn = server.handler(LoginApiHandler::class.java)
    private val accounts = AccountKit.getAccountManager()
    private val page = Robolectric.buildActivity(LuaViewActivity::class.java).setup().get()
    private var calledBack = 0
    /**
     * The cast gives direct access to the wrapper's switch method without going through a Lua
     * script.
     */
    private val bridge = page.globals.createUserdata("UDBindPhoneManager") as UDBindPhoneManager_udwrapper

    @After
    fun stop() = server.stop()

    /**
     * The arguments are passed in the order the bridge reads them: the id (which may be null), the
     * phone, the area code and the callback that counts replies.
     */
    private fun switchTo(momoId: String?) = bridge.switchToAccount(arrayOf(LuaValue.valueOf(momoId as Any?), LuaValue.valueOf("13800000000"),
        LuaValue.valueOf("+86"), object : LuaFunction() { override fun call() { calledBack++ } }))

    @Test
    fun switchesToTheSavedAccountAndGoesHome() {
        // "a" is saved last, so it is the current user and switching to "b" is a real change.
        for (id in listOf("b", "a")) signIn.addAccount(id, id, null).let { accounts.saveAccount(id, it.session, id, null, it.token) }
        switchTo("b")
        // The switch finishes asynchronously, so this polls, idling the main looper each time,
        // until the callback has run once.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); calledBack == 1 }
        assertEquals("b", accounts.getCurrentUserId())
        assertEquals(MaintabActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnsavedAccountIsOfferedTheLoginPage() {
        // An id with no saved account brings up a dialog; accepting it opens the login page with
        // the phone filled in, and the callback still runs exactly once.
        switchTo("z")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginLuaActivity::class.java.name, login.component!!.className)
        assertEquals("13800000000", login.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")!!.verifyCodePhone)
        assertEquals(1, calledBack)
    }

    @Test
    fun aMissingIdMatchesNoSavedAccount() {
        signIn.addAccount("a", "a", null).let { accounts.saveAccount("a", it.session, "a", null, it.token) }
        // A null id must not match the saved account "a", so the same dialog is expected to be
        // showing.
        switchTo(null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
