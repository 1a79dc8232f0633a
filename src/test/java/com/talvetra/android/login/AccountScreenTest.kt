/*
 * Opens the multi-account screen through the goto_multi_account action, against a local API server
 * whose login handler knows each account the test saves in the account manager. Tests find a row
 * by its name text, click the row that sits directly under the RecyclerView, and wait until the
 * switch, removal or login settles. They then check the current user, the saved accounts, the
 * server's recorded device checks and viewed logs, and the latest toast or dialog.
 */
package com.talvetra.android.login

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.login.multi.view.MultiAccountActivity
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.LoginApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.waitFor
import com.talvetra.moarch.account.AccountKit
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account screen (LOGIN-1), switching (LOGIN-2) and password-free login (LOGIN-3), from goto_multi_account. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalApiServer.start()
    private val signIn = server.handler(LoginApiHandler::class.java)
    private val accounts = AccountKit.getAccountManager()

    @After
    fun stop() = server.stop()

    /** A saved account the sign-in stand-in knows; the last one saved is current. */
    private fun save(id: String, loggedIn: Boolean = true) {
        val account = signIn.addAccount(id, "name $id", "http://img.example/$id.png")
        accounts.saveAccount(id, account.session, account.name, account.avatar, account.token)
        // logout keeps the account in the list but logged out, which sends its tap through
        // password-free login.
        if (!loggedIn) accounts.logout(id)
    }

    private fun openAccountScreen(): MultiAccountActivity {
        assertTrue(AppAssembler.getService(GotoRouter::class.java).executeGoto("goto_multi_account", app))
        // The goto only records the started intent; the test builds the activity from that intent
        // itself.
        return Robolectric.buildActivity(MultiAccountActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * A TextView is matched before ViewGroup, and texts are gathered depth first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tapAccount(activity: MultiAccountActivity, id: String) {
        var row = activity.window.decorView.findViewWithText("name $id")
        // Climbs from the name's TextView to the view whose parent is the RecyclerView, which is
        // the row that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /**
     * The !! makes the call throw when no TextView has exactly that text.
     */
    private fun View.findViewWithText(text: String): View = findText(this, text)!!

    /**
     * Returns the first exact match in depth-first order.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun listsTheSavedAccountsAtMostTenAndChecksTheUnreadOnes() {
        (1..12).forEach { save("u$it") }
        // setAccountFlag gives u5 a flag with a text that the screen is expected to show on its
        // row.
        accounts.setAccountFlag("u5", 1, "1条新消息")
        val decor = openAccountScreen().window.decorView
        val screen = texts(decor)
        assertTrue(screen.containsAll(listOf("账号管理", "选择账号", "name u3", "1条新消息")))
        assertFalse(screen.contains("name u1"))
        // The adapter reports 12 items, while the account manager's list holds 10, as the next
        // line checks.
        assertEquals(12, decor.findViewWithText("name u3").let { var v = it; while (v !is RecyclerView) v = v.parent as View; v }.adapter!!.itemCount)
        assertEquals(10, accounts.getAccountList().size)
        // Opening the screen is expected to send the server a viewed log that names only u5, the
        // flagged account.
        waitFor { signIn.viewedLogs.contains("[\"u5\"]") }
    }

    @Test
    fun switchesToAnotherLoggedInAccount() {
        save("b")
        save("a")
        val activity = openAccountScreen()
        // A tap on a logged-in account is expected to ask the server for a device check of b
        // alone, switch to b, finish the screen and show a toast, leaving a logged in.
        tapAccount(activity, "b")
        idleUntil { activity.isFinishing }
        assertEquals("b", accounts.getCurrentUserId())
        assertTrue(accounts.getAccountList().first { it.id == "a" }.hasLogin())
        assertEquals(listOf("b"), signIn.deviceChecks)
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefusedSwitchDropsTheAccountOrOffersItsGoto() {
        save("c")
        save("b")
        save("a")
        // b's check fails with ec 410 and c's with ec 406 plus a goto in data. b is expected to be
        // removed with em shown as a toast, and c to be removed with a dialog shown.
        signIn.deviceCheckFailures["b"] = JSONObject().put("ec", 410).put("em", "帐号已被封禁")
        signIn.deviceCheckFailures["c"] = JSONObject().put("ec", 406).put("em", "需要重新登录")
            .put("data", JSONObject().put("goto", "[重新登录|goto_add_account_login|]"))
        val activity = openAccountScreen()
        tapAccount(activity, "b")
        idleUntil { accounts.getAccountList().none { it.id == "b" } }
        assertEquals("帐号已被封禁", ShadowToast.getTextOfLatestToast())
        tapAccount(activity, "c")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && accounts.getAccountList().none { it.id == "c" } }
        // Neither refused switch changes the current user, which stays a.
        assertEquals("a", accounts.getCurrentUserId())
    }

    @Test
    fun logsInASavedAccountWithItsPasswordFreeToken() {
        // c is saved and then logged out, so tapping it logs in with its token instead of
        // switching.
        save("c", loggedIn = false)
        save("a")
        val activity = openAccountScreen()
        tapAccount(activity, "c")
        idleUntil { accounts.getCurrentUserId() == "c" }
        val c = accounts.getCurrentUser()
        assertNotNull(c)
        // The current session is the one the server holds for c.
        assertEquals(signIn.accounts["c"]!!.session, c!!.session)
        assertTrue(accounts.getAccountList().first { it.id == "a" }.hasLogin())
    }

    @Test
    fun exitLogsTheCurrentAccountOutKeepingItsPasswordFreeToken() {
        save("a")
        val activity = openAccountScreen()
        // Exit asks for confirmation in an AlertDialog, and its positive button does the logout.
        activity.window.decorView.findViewWithText("退出当前账号").performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { !accounts.isLoggedIn() }
        val a = accounts.getAccountList().single()
        // The kept password-free token equals the server's token for a, while the server's session
        // for a is cleared.
        assertEquals(signIn.accounts["a"]!!.token, a.loginWithoutPwdToken)
        assertEquals(null, signIn.accounts["a"]!!.session)
        // After the logout the login screen is the next activity started.
        assertEquals(LoginLuaActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
