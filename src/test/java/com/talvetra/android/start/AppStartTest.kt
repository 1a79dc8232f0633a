/*
 * Checks that the application Robolectric builds from the manifest is MvvmApplication, that Koin
 * provides a CoroutineDispatcher, and that the GotoRouter from AppAssembler accepts each
 * registered goto key and rejects an unknown one. A second test follows goto_multi_account through
 * to the activity it starts.
 */
package com.talvetra.android.start

import com.talvetra.android.MvvmApplication
import com.talvetra.android.login.multi.view.MultiAccountActivity
import com.talvetra.android.router.momo.GotoRouter
import info.xudshen.android.appasm.AppAssembler
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val router = AppAssembler.getService(GotoRouter::class.java)

    /** APP-1: the manifest's application registers the goto handlers and starts Koin. */
    @Test
    fun appRegistersItsHandlersAndStartsKoin() {
        assertTrue(app is MvvmApplication)
        assertTrue(KoinJavaComponent.get(CoroutineDispatcher::class.java) is CoroutineDispatcher)
        for (key in listOf("goto_login", "goto_add_account_login", "goto_safe_auto_login", "goto_register",
                "goto_multi_account", "goto_half_switch_account", "goto_countrycode_select",
                "goto_smvalidate_success", "goto_verify_register")) {
            // Each key is wrapped as "[|key|{}]", with an empty title and empty JSON params. The
            // key doubles as the assertion message, so a failure names it.
            assertTrue(key, router.executeGoto("[|$key|{}]", app))
        }
        // An unregistered key makes executeGoto return false.
        assertFalse(router.executeGoto("goto_unknown", app))
    }

    /** APP-2: goto_multi_account reaches its handler, whose Intent starts the account screen. */
    @Test
    fun gotoMultiAccountStartsTheAccountScreen() {
        assertTrue(router.executeGoto("[账号管理|goto_multi_account|]", app))
        // The handler starts the account screen from the application context, where the shadow
        // application records it.
        assertEquals(MultiAccountActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
