/*
 * Checks configuration, payment and logging services from AppAssembler against values written
 * straight into KV, a Robolectric activity and the local API server. For the status and video
 * switches, storing the first key alone leaves the getter false, and it turns true only after the
 * second key is also stored. Payment results are observed both through PayResultCallback and
 * through broadcast receivers, and the broadcasts arrive only once the main looper idles. Logging
 * is verified through ShadowLog tags and KV counters, and the live log request is verified through
 * the records kept by LiveLogApiHandler.
 */
package com.talvetra.android.router

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.talvetra.android.core.pay.PayTask
import com.talvetra.android.router.live.LiveLogSender
import com.talvetra.android.router.momo.AppConfigRouter
import com.talvetra.localapi.LiveLogApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.waitFor
import com.talvetra.android.router.momo.CrashLogger
import com.talvetra.android.router.momo.business.FeedVideoRouter
import com.talvetra.android.router.momo.business.config.ConfigReader
import com.talvetra.android.router.momo.business.pay.PayBridge
import com.talvetra.android.router.momo.business.pay.PayRouter
import com.talvetra.android.router.pay.PayRouter2
import com.talvetra.android.router.momo.business.status.StatusRouter
import com.talvetra.android.router.momo.util.LogRouter
import com.talvetra.android.router.momo.util.TrafficRecorder
import com.talvetra.android.router.pay.PayResultCallback
import com.talvetra.android.router.pay.model.PayResult
import com.talvetra.android.router.pay.model.Status
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.SupervisionLoggerRouter
import com.talvetra.moarch.account.def.KeyValueStore
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConfigPayLogJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** RT-19: values stored through KeyValueStore read back; switches and app config come from KV. */
    @Test
    fun configSwitchesAndKv() {
        val store = AppAssembler.getService(KeyValueStore::class.java)
        store.putInt("n", 7)
        store.putString("s", "v")
        // Both values read back as stored, so the defaults passed to the getters go unused.
        assertEquals(7, store.getInt("n", 0))
        assertEquals("v", store.getString("s", null))
        store.remove("s")
        // After remove, hasKey reports the key gone.
        assertFalse(store.hasKey("s"))

        val status = AppAssembler.getService(StatusRouter::class.java)
        KV.saveValue("key_feed_switch", 1)
        // With only key_feed_switch stored as 1, the feed is still reported off; it turns on once
        // key_ipv6_switch is true as well.
        assertFalse(status.isFeedEnabled())
        KV.saveValue("key_ipv6_switch", true)
        assertTrue(status.isFeedEnabled())

        val video = AppAssembler.getService(FeedVideoRouter::class.java)
        KV.saveValue("key_auto_play_type", 1)
        // The same pairing holds here: key_auto_play_type alone leaves auto play off, and
        // key_guest_auto_play set to true turns it on.
        assertFalse(video.isAutoPlayEnabled())
        KV.saveValue("key_guest_auto_play", true)
        assertTrue(video.isAutoPlayEnabled())

        // V2 config is one JSON object keyed by handler key, and applyConfig passes the handler
        // the inner object under 195, so parse sees shareHotIcon x exactly once.
        KV.saveValue("appconfig_v2", """{"195":{"shareHotIcon":"x"}}""")
        val parsed = ArrayList<String>()
        AppAssembler.getService(AppConfigRouter::class.java).applyConfig(object : AppConfigRouter.ConfigHandler {
            override val key = "195"
            override val type = AppConfigRouter.Type.V2
            override fun parse(json: JSONObject) {
                parsed += json.getString("shareHotIcon")
            }
        })
        assertEquals(listOf("x"), parsed)

        // The value is stored as a JSON string literal with its quotes, and the test expects
        // getTypeValue for greet to read this abtest_greet entry and return b without quotes.
        KV.saveValue("abtest_greet", "\"b\"")
        assertEquals("b", AppAssembler.getService(ConfigReader::class.java).getTypeValue("greet", String::class.java))
    }

    /** RT-18: the billing stand-in answers unpaid, by callback and by the pay result broadcast; a pay state told reaches the bound receivers. */
    @Test
    fun payAnswersUnpaid() {
        val router = AppAssembler.getService(PayRouter::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val statuses = ArrayList<Status>()
        val callback = object : PayResultCallback {
            override fun call(t: PayResult) {
                statuses += t.status
            }
        }
        // This is set by the receiver on the main looper, so it is read only after idle.
        var broadcast: PayRouter.PayResult? = null
        router.registerPayReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcast = router.parsePayResult(intent)
            }
        })
        // With the default unpaid answer, this call reports Cancel to the callback, and
        // showPayDialog's result arrives as a broadcast that parses as Cancel.
        router.startPay(activity, callback, "gift", true)
        router.showPayDialog(activity, "gift")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PayRouter.PayResult.Status.Cancel, broadcast!!.status)
        // answerPaid(true) makes the next startPay report Success, and answerPaid(false) switches
        // the answer back to unpaid afterwards.
        PayTask.answerPaid(true)
        router.startPay(activity, callback, "gift", true)
        PayTask.answerPaid(false)
        // Callback statuses are kept in call order: the unpaid call gives Cancel and the paid call
        // gives Success.
        assertEquals(listOf(Status.Cancel, Status.Success), statuses)

        val bound = ArrayList<PayRouter.PayResult.Status?>()
        AppAssembler.getService(PayBridge::class.java).bindPayReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { bound += router.parsePayResult(intent)?.status }
        })
        // The test expects state 1 to reach the receiver bound through PayBridge as a pay result
        // whose status parses as Cancel.
        AppAssembler.getService(PayRouter2::class.java).notifyPayState(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PayRouter.PayResult.Status.Cancel), bound)
    }

    /** RT-20: crash lines, statistics events and supervision reports are logged; live logs reach the log server. */
    @Test
    fun logsAndStatistics() {
        AppAssembler.getService(CrashLogger::class.java).log("crash %s", "here")
        AppAssembler.getService(LogRouter::class.java).postVideoChatEvent("call", "chat", null, null, 3, "top")
        AppAssembler.getService(SupervisionLoggerRouter::class.java)
            .log(SupervisionLoggerRouter.SupervisionAct("read_contacts", "r1"), mapOf("k" to "v"))
        // CrashLogger formats its arguments printf style, so "crash %s" with "here" is logged as
        // "crash here" under the CrashReporter tag.
        assertEquals("crash here", ShadowLog.getLogsForTag("CrashReporter").last().msg)
        // The statistics line carries the numeric argument 3 as click_time.
        assertTrue(ShadowLog.getLogsForTag("StatisticsLogger").last().msg.contains("click_time=3"))
        repeat(2) { AppAssembler.getService(TrafficRecorder::class.java).recordTraffic(10, 20, 1, 2) }
        // Two calls with the same arguments accumulate to 40 under key_traffic_1_2_recv, so each
        // call adds 20 there, under a key built from the last two arguments.
        assertEquals(40L, KV.getLong("key_traffic_1_2_recv", 0))
        // The report line joins the act's tag and value with the extras map, formatted the way
        // Map.toString prints it.
        assertEquals("other.miit_info_list record suc tag=read_contacts value=r1 extras={k=v}", ShadowLog.getLogsForTag("Report").last().msg)

        val server = LocalApiServer.start()
        try {
            var reply: String? = null
            // Only the success callback is given, and it receives the server's reply body as a
            // string.
            AppAssembler.getService(LiveLogSender::class.java).request("/v1/live/log/enter", mapOf("roomid" to "r1"), { reply = it }, null)
            waitFor { shadowOf(Looper.getMainLooper()).idle(); reply != null }
            // The reply counts the records the server holds, one after this request, and the
            // handler keeps the params so roomid can be read back.
            assertTrue(reply!!.contains("\"count\":1"))
            assertEquals("r1", server.handler(LiveLogApiHandler::class.java).records.single().value["roomid"])
        } finally {
            server.stop()
        }
    }
}
