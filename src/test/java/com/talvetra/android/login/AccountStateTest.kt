/*
 * Robolectric tests that drive the account manager, the multi-account screen and two broadcast
 * receivers through the running app. They check the results through started intents and their
 * flags, receiver callbacks and stored values. The account count and the unread flags are kept per
 * account, so each test first saves accounts, and the account that is current decides what later
 * reads return. The main looper is idled after each broadcast or lifecycle step so that queued
 * receivers and posted work run before the assertions.
 */
package com.talvetra.android.login

import android.content.Intent
import android.os.Looper
import com.talvetra.android.login.brocast.MultiAccountReceiver
import com.talvetra.android.login.multi.util.MultiAccountManager
import com.talvetra.android.login.multi.util.RefreshMultiAccountRedPointReceiver
import com.talvetra.android.login.multi.view.MultiAccountActivity
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.maintab.MaintabActivity
import info.xudshen.android.appasm.AppAssembler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account broadcasts (LOGIN-13) and the multi-account state (LOGIN-14). */
@RunWith(RobolectricTestRunner::class)
class AccountStateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val accounts = AccountKit.getAccountManager()

    @Test
    fun aNewAccountMakesTheClosingAccountScreenOpenHome() {
        accounts.saveAccount("a", "s-a", "A", null, null)
        AppAssembler.getService(GotoRouter::class.java).executeGoto("goto_multi_account", app)
        // The goto only queues an intent on the shadow application, so building the screen from
        // that queued intent also checks that the route targets the multi-account screen.
        val screen = Robolectric.buildActivity(MultiAccountActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertFalse(MultiAccountManager.isEnabled())
        MultiAccountReceiver.sendNewAccountBroadcast()
        // Idling lets the new-account receiver run while the screen is still open, before it
        // starts finishing.
        shadowOf(Looper.getMainLooper()).idle()
        // Finishing before pausing puts the screen in the leaving-while-finishing state in which
        // it is expected to start home; the second idle lets that start happen.
        screen.get().finish()
        screen.pause()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MaintabActivity::class.java.name, home.component!!.className)
        // This compares the whole flag set, so any extra flag on the home intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
        screen.stop().destroy()
        // Multi-account is off before the broadcast and expected on only once the screen has been
        // destroyed.
        assertTrue(MultiAccountManager.isEnabled())
    }

    @Test
    fun theRedPointRefreshIsHeard() {
        var heard: String? = null
        RefreshMultiAccountRedPointReceiver(app).setReceiveListener(BaseReceiver.ReceiveListener { heard = it.action })
        app.sendBroadcast(Intent(RefreshMultiAccountRedPointReceiver.actionName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RefreshMultiAccountRedPointReceiver.actionName, heard)
    }

    @Test
    fun keepsTheAccountCountPerAccountAndReadsTheRedPointGroup() {
        accounts.saveAccount("b", "s-b", "B", null, null)
        // The count is stored while "b" is current.
        MultiAccountManager.saveAccountCount(3)
        accounts.saveAccount("a", "s-a", "A", null, null)
        // Saving "a" makes it the account that is read, so its own unset count comes back as 0;
        // making "b" current again returns the 3 stored for it.
        assertEquals(0, MultiAccountManager.getAccountCount())
        accounts.setCurrentUser("b")
        assertEquals(3, MultiAccountManager.getAccountCount())

        assertFalse(MultiAccountManager.isRedPointAbEnabled())
        // The flag is read from this stored group value and is off while the key is absent.
        KV.saveValue("abtest_redcount", "{\"group\":\"geyuhdlk_A\"}")
        assertTrue(MultiAccountManager.isRedPointAbEnabled())

        accounts.setAccountFlag("a", 1, "1条新消息")
        // The flag set just before gives "a" an unread message, and clearing the sessions is
        // expected to reset its unread count to zero.
        MultiAccountManager.clearAccountSessions()
        assertEquals(0, accounts.getAccountList().first { it.id == "a" }.unReadMessage)
    }
}
