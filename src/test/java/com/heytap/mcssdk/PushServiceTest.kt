/*
 * For each of the two push services, checks that the package manager resolves an intent for it,
 * then starts it with type "data" and a content extra. The test expects a log line saying that
 * processMessage received that content.
 */
package com.heytap.mcssdk

import android.app.Service
import android.content.Intent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    @Test
    fun pushIntentReachesProcessMessage() {
        val app = RuntimeEnvironment.getApplication()
        for ((type, content) in listOf(PushService::class.java to "to push", AppPushService::class.java to "to app")) {
            val intent = Intent(app, type).putExtra("type", "data").putExtra("content", content)
            assertNotNull(app.packageManager.resolveService(intent, 0))
            // The list's class type is too broad for buildService, hence the cast. startCommand is
            // called with flags 0 and startId 1.
            Robolectric.buildService(type as Class<out Service>, intent).create().startCommand(0, 1)
            // The check looks for the exact message carrying this service's content, so each
            // service's line is told apart from the other's.
            assertTrue(ShadowLog.getLogsForTag("mcssdk").any { it.msg == "mcssdk-processMessage:$content" })
        }
    }
}
