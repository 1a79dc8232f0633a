/*
 * Checks that a result stored by a started screen reaches the listener registered for its caller
 * when that screen finishes, and only while the registration is attached. A local helper registers
 * the caller, an intent and a listener with the shared helper. It then builds the target screen
 * from the same intent, stores a result and runs the screen through finish and teardown. Two runs
 * (attached, then detached) must add exactly one entry to the result list.
 */
package com.talvetra.android.login

import android.app.Activity
import android.content.Intent
import com.talvetra.android.callback.ActivityResultListener
import com.talvetra.android.callback.CallbackHelper
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.maintab.MaintabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** LOGIN-15: a started screen's stored result reaches its caller's listener when it finishes; a detached one does not. */
@RunWith(RobolectricTestRunner::class)
class CallbackHelperTest {
    @Test
    fun theStartedScreensResultReachesTheCallerOnce() {
        val app = RuntimeEnvironment.getApplication()
        val helper = CallbackHelper.getInstance(app)
        val caller = Robolectric.buildActivity(MaintabActivity::class.java).setup().get()
        val results = mutableListOf<Pair<Activity?, Any?>>()
        val listener = ActivityResultListener<Any?> { activity, result -> results += activity to result }

        // The same intent object is both registered and used to build the target, which is how the
        // helper is expected to pair the result with the caller.
        fun startAndFinish(detach: Boolean) {
            val starter = Intent(app, LuaViewActivity::class.java)
            val handle = helper.register(caller, starter, listener)
            if (detach) handle.detach()
            val target = Robolectric.buildActivity(LuaViewActivity::class.java, starter).setup()
            // The result is stored before the finish; delivery is expected only as the screen goes
            // away.
            helper.storeResult("picked", target.get())
            target.get().finish()
            target.pause().stop().destroy()
        }
        startAndFinish(detach = false)
        startAndFinish(detach = true)
        // One entry from two runs shows the detached handle received nothing, and the attached one
        // received exactly one result.
        assertEquals(1, results.size)
        assertSame(caller, results[0].first)
        assertEquals("picked", results[0].second)
    }
}
