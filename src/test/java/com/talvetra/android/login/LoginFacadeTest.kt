/*
 * Tests the login facade as handed out by the service lookup, so the facade's registration is
 * covered along with its behavior. Login-type pages are checked through the started intent's
 * transmit bean and its init-data extras. The register flow is held in the static fields of the
 * login state holder and must be cleared when the flow ends. Front-screen handling is steered by
 * clearing the lifecycle stack, and the network state through the shadow connectivity manager.
 * Broadcast tests register receivers through the facade and compare the order of the callbacks
 * with the order of sending.
 */
package com.talvetra.android.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.talvetra.android.LoginUrls
import com.talvetra.android.R
import com.talvetra.android.login.base.bean.UserLike
import com.talvetra.android.login.bindphone.view.BindPhoneStatusActivity
import com.talvetra.android.login.password.bean.PwdCheckResult
import com.talvetra.android.login.router2.LoginFacade
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.utils.LoginStateHolder
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import com.talvetra.android.mvvm.thirdlogin.presentation.view.ThirdLoginActivity
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.mls.InitData
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.AppLifecycle
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.maintab.MaintabActivity
import info.xudshen.android.appasm.AppAssembler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** The login facade (LOGIN-4) as the service lookup hands it out, and the login state broadcasts (LOGIN-13). */
@RunWith(RobolectricTestRunner::class)
class LoginFacadeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val facade = AppAssembler.getService(LoginFacade::class.java)

    /**
     * Both helpers read fixed extra keys; the double-bang makes a missing bean fail the test at
     * once.
     */
    private fun initData(intent: Intent) = intent.getSerializableExtra(MLSBundleUtils.KEY_INIT_DATA) as InitData
    private fun bean(intent: Intent) = intent.getParcelableExtra<LoginRegisterTransmitBean>("key_login_register_transmit_model")!!
    private fun screen() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A new account that was sent to bind its phone: the register page it came from. */
    private fun holdRegisterFlow(): Activity {
        val page = screen()
        // The last argument is the goto for the bind step; the holder's static fields are what the
        // facade's flow end reads and clears.
        LoginStateHolder.registerInfo = ThirdRegisterModel("10001", "s-10001", "", 1, "Ann", "2000-01-01", "F", 24, true, null, "goto_bind")
        LoginStateHolder.activityRef = WeakReference(page)
        return page
    }

    /** LOGIN-4: login, verify and register pages with their source, type and phone; bind-phone intent; the register flow ends at home. */
    @Test
    fun facadeOpensTheLoginPagesAndEndsTheRegisterFlow() {
        val from = screen()
        // Each source is paired with the login type its page must carry: 1 for login, 3 for verify
        // and 2 for register.
        for ((source, type) in listOf("src_login" to 1, "src_verify" to 3, "src_register" to 2)) {
            when (type) {
                1 -> facade.openLoginPage(from, source, false)
                3 -> facade.openVerifyPage(from, source, false)
                else -> facade.openRegisterPage(from, source, "13800000000", false)
            }
            val page = shadowOf(app).nextStartedActivity
            assertEquals(LoginLuaActivity::class.java.name, page.component!!.className)
            assertEquals(source, bean(page).loginSource)
            assertEquals(type, initData(page).extras!!["loginType"])
            // Only the register page is given a phone, so the other two must carry no phone number
            // extra.
            assertEquals(if (type == 2) "13800000000" else null, initData(page).extras!!["phoneNumber"])
        }

        // An account is saved so the bind-phone screen has a logged-in user.
        AccountManager.getInstance().saveAccount("u1", "s1", "Ann", null, null)
        val bind = Robolectric.buildActivity(BindPhoneStatusActivity::class.java, facade.createBindPhoneIntent(app, true)).setup().get()
        // Request code 564 with RESULT_OK is expected to make the bind screen finish and pass
        // RESULT_OK on to its own caller.
        shadowOf(bind).callOnActivityResult(564, Activity.RESULT_OK, null)
        assertTrue(bind.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)

        val register = holdRegisterFlow()
        facade.finishLoginFlow(register)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MaintabActivity::class.java.name, home.component!!.className)
        // Ending a held register flow opens home marked as a first login, finishes the register
        // page and clears both holder fields.
        assertTrue(home.getBooleanExtra("KEY_IS_FIRST_LOGIN", false))
        assertTrue(register.isFinishing)
        assertNull(LoginStateHolder.registerInfo)
        assertNull(LoginStateHolder.activityRef)
    }

    /** From a context that is no screen: the front screen starts the page with the slide-in; with none open, a new task. */
    @Test
    fun pagesStartFromTheFrontScreenElseInANewTask() {
        // With the stack empty there is no front screen, so the page must start from the
        // application with exactly the new-task flag.
        AppLifecycle.lifecycleStack.clear() // no screen open
        facade.openLoginPage(app, "src", true)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).nextStartedActivity.flags)

        // Building a screen makes it the front one, so the verify page is expected to start from
        // it without the new-task bit and with its pending transition.
        val front = screen()
        facade.openVerifyPage(app, "src", true)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(3, initData(page).extras!!["loginType"])
        assertEquals(0, page.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals(R.anim.slide_in_from_bottm_300ms, shadowOf(front).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.login_fix_sparkle_300ms, shadowOf(front).pendingTransitionExitAnimationResourceId)
    }

    /** Without a network the register page only closes; with no register flow held nothing happens. */
    @Test
    fun finishLoginFlowWithoutNetworkOrWithoutAFlow() {
        val idle = screen()
        // With no register flow held, the call must leave the given screen alone.
        facade.finishLoginFlow(idle)
        assertFalse(idle.isFinishing)

        // With no active network, the flow is expected only to close the register page, start
        // nothing and still clear the held model.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val register = holdRegisterFlow()
        facade.finishLoginFlow(register)
        assertTrue(register.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(LoginStateHolder.registerInfo)
    }

    /** LOGIN-13: LoginStateChangedReceiver hears login success and failure; the back-to-auth receiver its own action only. */
    @Test
    fun loginStateAndBackToAuthBroadcasts() {
        val heard = mutableListOf<String>()
        facade.registerLoginStateReceiver(app, { heard += "success" }, { heard += "failed" })
        facade.registerBackToAuthReceiver(app) { heard += "back" }
        for (action in listOf(LoginUrls.loginFailedAction, LoginUrls.loginSuccessAction, LoginUrls.backToAuthAction, "other.action")) {
            // Setting the package limits each broadcast to this app; the unrelated last action
            // must reach neither receiver.
            app.sendBroadcast(Intent(action).setPackage(app.packageName))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The expected list follows the sending order, which shows each action reached only its
        // own callback.
        assertEquals(listOf("failed", "success", "back"), heard)
    }

    /** The third login screen reads the type the facade sets; the password page gets the account type ("wx" is "weixin") or the check's token. */
    @Test
    fun thirdLoginTypeAndPasswordPages() {
        val from = screen()
        facade.startThirdLogin(from, 2)
        val third = shadowOf(app).nextStartedActivity
        assertEquals(ThirdLoginActivity::class.java.name, third.component!!.className)
        assertEquals(2, bean(third).registerType)

        // A user of type "wx" must arrive as "weixin" with its third-party id and enable 0, while
        // a check result passes its token as the type with enable 1.
        for ((user, extras) in listOf(UserLike("wx", "openid-1") to mapOf("type" to "weixin", "thirdId" to "openid-1", "enable" to 0),
                null to mapOf("type" to "t-1", "enable" to 1))) {
            if (user != null) facade.openChangePasswordWithUser(from, user)
            else facade.openChangePasswordWithResult(from, PwdCheckResult().apply { token = "t-1" })
            val page = shadowOf(app).nextStartedActivity
            assertEquals(LuaViewActivity::class.java.name, page.component!!.className)
            assertEquals(LoginUrls.changePasswordPageUrl, initData(page).url)
            assertEquals(extras, initData(page).extras)
        }
    }

    /** Each login goto action the facade names has a handler in the app. */
    @Test
    fun loginGotoActionsAreRegistered() {
        val router = AppAssembler.getService(GotoRouter::class.java)
        val from = screen()
        for (action in facade.getLoginGotoActions()) {
            // Each action is wrapped in the router's goto string form; a false return names the
            // unhandled action in the failure message.
            assertTrue(action, router.executeGoto("[|$action|{}]", from))
        }
        // The single login goto action must be one of the listed ones.
        assertTrue(facade.getLoginGotoActions().contains(facade.getLoginGotoAction()))
    }
}
