/*
 * Checks services that reach storage, notifications, app components and the local API server.
 * Tests that need the network start a LocalApiServer, load its handlers' fields with the responses
 * to serve, and stop it in finally. setUp gives AppContext the Robolectric application before each
 * test. Asynchronous outcomes are awaited with idleUntil or waitFor on values set by callbacks.
 */
package com.talvetra.android.router

import android.Manifest
import android.app.NotificationManager
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.talvetra.android.router.live.LiveDialogCloser
import com.talvetra.android.router.live.TraceReporter
import com.talvetra.android.router.momo.NotificationService
import com.talvetra.android.router.momo.UniRouter
import com.talvetra.momo.moment.activity.VideoRecordAndEditActivity
import com.talvetra.momo.mvp.maintab.mainbubble.MainBubbleManager
import com.talvetra.momo.universe.chatpage.presentation.UniChatActivity
import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import com.talvetra.android.router.momo.business.live.LiveBridge
import com.talvetra.android.router.momo.ServiceControl
import com.talvetra.android.router.momo.business.lua.LuaContainerFactory
import com.talvetra.android.router.momo.resource.DynamicResourceManager
import com.talvetra.android.router.momo.resource.DynamicResourceRouter
import com.talvetra.android.router.momo.util.MediaFileRouter
import com.talvetra.android.router.momo.util.VideoConflictManager
import com.talvetra.framework.storage.kv.KV
import com.talvetra.localapi.LiveLogApiHandler
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.ShareApiHandler
import com.talvetra.molive.foundation.eventcenter.event.MainOtherTabShowEvent
import com.talvetra.molive.foundation.eventcenter.eventsubscriber.EventSubscriber
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter
import com.talvetra.localapi.RouterApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.waitFor
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.agora.mr.conflictHelper.VideoConflictConfig.BusinessType
import com.talvetra.momo.luaview.LuaViewContainer
import com.talvetra.momo.videochat.friendvideo.single.SoundOrVideoService
import info.xudshen.android.appasm.AppAssembler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppContext.init(app)

    /** RT-17: a pack is listed, downloaded with progress, checked and unpacked; a business without packs succeeds at once; an unlisted name, a non-zip or a cut-short pack fails and is not ready. */
    @Test
    fun dynamicResourcePacks() {
        val server = LocalApiServer.start()
        try {
            val zip = ByteArrayOutputStream()
            // A valid zip with one entry, face/model.txt holding "weights", is served as pinch
            // next to the string "pinchface".
            ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("face/model.txt")); it.write("weights".toByteArray()) }
            server.handler(RouterApiHandler::class.java).packs["pinch"] = arrayOf("pinchface", zip.toByteArray())
            server.handler(RouterApiHandler::class.java).packs["broken"] = arrayOf("other", "not a zip".toByteArray())
            val cut = ByteArrayOutputStream()
            var whole = 0
            // Records the stream size right before b.bin's data, then writes 4096 bytes from a
            // seeded Random, so the bytes cannot shrink much and repeat on every run.
            ZipOutputStream(cut).use { it.putNextEntry(ZipEntry("a.txt")); it.write(1); it.putNextEntry(ZipEntry("b.bin")); whole = cut.size(); it.write(Random(1).nextBytes(4096)) }
            // copyOf(whole + 100) keeps only the first 100 bytes of b.bin's data and drops the
            // rest of the archive, giving a cut-short pack.
            server.handler(RouterApiHandler::class.java).packs["cut"] = arrayOf("other", cut.toByteArray().copyOf(whole + 100))
            val router = AppAssembler.getService(DynamicResourceRouter::class.java)
            // Nothing has been downloaded yet, so pinch starts out not ready.
            assertFalse(router.isReady("pinch"))
            val events = ArrayList<String>()
            val callback = object : DynamicResourceRouter.DefaultCallback() {
                override fun onProcess(percent: Int, speed: Double) { events += "process" }
                override fun onProcessDialogClose() { events += "close" }
                override fun onSuccess() { events += "success" }
                override fun onFailed(errorMsg: String?) { events += "failed $errorMsg" }
            }
            router.download(false, true, callback, "pinch")
            idleUntil { "success" in events }
            // The dialog closes and then success follows; progress events come before both.
            assertEquals(listOf("close", "success"), events.takeLast(2))
            assertTrue("process" in events)
            assertTrue(router.isReady("pinch"))
            // The archive is unpacked under the resource directory, keeping its inner path.
            assertEquals("weights", router.getResourceFile("pinch")!!.resolve("face/model.txt").readText())
            assertNotNull(router.getCachedFile("pinch"))

            events.clear()
            val manager = AppAssembler.getService(DynamicResourceManager::class.java)
            assertTrue(manager.downloadBusiness(DynamicResourceRouter.BusinessType.PINCH_FACE, callback))
            idleUntil { "success" in events }
            // Serves non-zip bytes under the same name; the forced reload below must fail with a
            // message naming an md5 mismatch for pinch.
            server.handler(RouterApiHandler::class.java).packs["pinch"] = arrayOf("pinchface", "not a zip".toByteArray())
            events.clear()
            manager.downloadFiles(callback, true, false, "pinch")
            idleUntil { events.any { it.startsWith("failed") } }
            assertEquals("failed md5 of pinch does not match", events.last())
            // For a non-zip, a truncated zip and a name the server lacks, downloadFiles returns
            // false, the name stays not ready, and the last event after the close is a failure.
            for (name in listOf("broken", "cut", "unlisted")) {
                events.clear()
                assertFalse(manager.downloadFiles(callback, false, false, name))
                idleUntil { "close" in events }
                assertEquals(listOf(false, true), listOf(router.isReady(name), events.last().startsWith("failed")))
            }
        } finally {
            server.stop()
        }
    }

    /** RT-21: notification channels, the call service, the media conflict, media files and the Lua container. */
    @Test
    fun appServices() {
        val notifications = AppAssembler.getService(NotificationService::class.java)
        // Only known channel ids get a builder; "other.channel" gets null.
        assertNull(notifications.createBuilder(app, "other.channel"))
        val notification = notifications.createBuilder(app, "com.talvetra.momo.notification.high")!!.setTitle("t").build()
        assertEquals("com.talvetra.momo.notification.high", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.notificationManager.getNotificationChannel(notification.channelId).importance)
        notifications.showReminder()
        // showReminder posts exactly one notification.
        assertEquals(1, shadowOf(notifications.notificationManager).allNotifications.size)

        val control = AppAssembler.getService(ServiceControl::class.java)
        control.start()
        // start() launches SoundOrVideoService.
        assertEquals(SoundOrVideoService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val conflicts = AppAssembler.getService(VideoConflictManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With RECORD_AUDIO granted, UNI_FM reports a conflict and COMMON cannot acquire while the
        // conflict stands.
        assertTrue(conflicts.checkConflict(BusinessType.UNI_FM))
        assertFalse(conflicts.acquire(BusinessType.COMMON, false))
        assertTrue(conflicts.isInConflict())
        // stopAll stops SoundOrVideoService, after which COMMON can acquire.
        conflicts.stopAll()
        assertEquals(SoundOrVideoService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(conflicts.acquire(BusinessType.COMMON, false))
        conflicts.reset()
        // After reset, with the permission denied, COMMON reports no conflict.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        assertFalse(conflicts.checkConflict(BusinessType.COMMON))

        val media = AppAssembler.getService(MediaFileRouter::class.java)
        // Stores an 8 by 8 bitmap; the file is non-empty and a thumbnail is found under the same
        // name and the same 2.
        val image = media.storeImage("https://img.example/a.jpg", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 2, true)
        assertTrue(image.length() > 0)
        assertNotNull(media.getThumbFile(image.name, 2))
        media.saveVideoId(image, "video1")
        // The saved video id resolves to a file of the same length, while an unknown id gives
        // null.
        assertEquals(image.length(), media.getFile("video1")!!.length())
        assertNull(media.getFile("none"))

        val parent = FrameLayout(app)
        val factory = AppAssembler.getService(LuaContainerFactory::class.java)
        // An empty URL gives no handle.
        assertNull(factory.createContainer(parent, ""))
        val handle = factory.createContainer(parent, "https://lua.example/page.lua")!!
        // The container is added as the parent's first child and keeps its URL; dispose removes
        // it, leaving 0 children.
        assertEquals("https://lua.example/page.lua", (parent.getChildAt(0) as LuaViewContainer).url)
        handle.dispose()
        assertEquals(0, parent.childCount)
    }

    /** RT-14: the live bridge's share, settings and summaries, the close events and the trace records. */
    @Test
    fun liveBridge() {
        val server = LocalApiServer.start()
        try {
            val bridge = AppAssembler.getService(LiveBridge::class.java)
            bridge.setFeedFilter("{\"sex\":\"F\"}")
            // The filter string is stored and returned unchanged.
            assertEquals("{\"sex\":\"F\"}", bridge.getFeedFilter())
            KV.saveValue("key_frame_config_live_frame", "{\"bgImage\":\"bg.png\"}")
            // The background image is read from the JSON stored in KV under
            // key_frame_config_live_frame.
            assertEquals("bg.png", bridge.getLiveBgImage())
            assertEquals(0, JSONObject(bridge.getSessionSummary()).getInt("count"))

            var shared = false
            // The success block flips shared, and the share handler records the picture path as
            // pic_path.
            bridge.launchShareTask("https://live.example/r/1", "pic.jpg", { shared = true }, null)
            waitFor { shared }
            assertEquals("pic.jpg", server.handler(ShareApiHandler::class.java).sent.last()["pic_path"])

            var switched = false
            bridge.updateSettingSwitch(true, { switched = true }, null)
            idleUntil { switched }
            // Switching on is recorded by the server handler as liveSwitch 1.
            assertEquals(1, server.handler(RouterApiHandler::class.java).liveSwitch)

            val events = ArrayList<Any>()
            // Subscribes before the close request; exactly one MainOtherTabShowEvent must arrive.
            EventCenter.register(object : EventSubscriber<MainOtherTabShowEvent>() {
                override fun onEventMainThread(event: MainOtherTabShowEvent) { events += event }
            })
            AppAssembler.getService(LiveDialogCloser::class.java).onCloseRequested()
            assertEquals(1, events.size)

            // The trace is sent to the server's trace log path, with traceId and msg carried over.
            AppAssembler.getService(TraceReporter::class.java).reportTrace(JSONObject("""{"type":2,"traceId":"t1","step":3,"msg":"joined"}"""))
            val records = server.handler(LiveLogApiHandler::class.java).records
            idleUntil { records.isNotEmpty() }
            assertEquals("/v1/live/log/trace", records[0].key)
            assertEquals("t1", records[0].value["traceId"])
            assertEquals("joined", records[0].value["msg"])
        } finally {
            server.stop()
        }
    }

    /** RT-21 (UniRouterImpl): the record screen, the universe user from the server, other chat pages closed, the main bubble. */
    @Test
    fun uniRouter() {
        val server = LocalApiServer.start()
        try {
            val uni = AppAssembler.getService(UniRouter::class.java)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            uni.openVideoRecordAndEdit(activity, 5)
            // The record screen is started for a result from the given activity.
            assertEquals(VideoRecordAndEditActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)

            server.handler(RouterApiHandler::class.java).universeUser = JSONObject("""{"uid":"x1","nickName":"Nova","avatar":"n.png"}""")
            var saved: Boolean? = null
            // The server's universe user is loaded, the callback reports true, and uid and
            // nickname are read back from the router.
            uni.updateUniUser { saved = it }
            waitFor { saved != null }
            assertEquals(listOf(true, "x1", "Nova"), listOf(saved, uni.uniUid, uni.uniNickName))

            val chatC = Robolectric.buildActivity(UniChatActivity::class.java, Intent().putExtra("remoteid", "c")).setup().get()
            val chatA = Robolectric.buildActivity(UniChatActivity::class.java, Intent().putExtra("remoteid", "a")).setup().get()
            val chatB = Robolectric.buildActivity(UniChatActivity::class.java, Intent().putExtra("remoteid", "b")).setup().get()
            // Among pages c, a and b, finishChatsExcept("a") finishes b and c, keeps a, and
            // returns false.
            assertFalse(uni.finishChatsExcept("a"))
            assertTrue(chatB.isFinishing && chatC.isFinishing)
            assertFalse(chatA.isFinishing)

            KV.saveValue("tab_bubble_universe", "cover.png")
            // The cover stored in KV under tab_bubble_universe becomes the current main bubble.
            uni.updateMainBubble()
            assertEquals("cover.png", MainBubbleManager.current())
            // No FM is running, so it is not busy.
            assertFalse(uni.isUniFmBusy())
        } finally {
            server.stop()
        }
    }
}
