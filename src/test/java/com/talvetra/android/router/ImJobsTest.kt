/*
 * Exercises IM routing and voice-chat rooms against a fake IM peer from withImPeer and services
 * from AppAssembler. The first test follows one session from sign-in to logout. A sign-in starts
 * the IM, and a registered namespace handler receives injected packets. Transmitted and resent
 * packets appear in peer.received, converted messages land in the store and the session, and a
 * file is uploaded in chunks. An account switch then signs in again before the next send, and
 * logout stops the service. Every step after the sign-in needs the IM running, so the order
 * matters. The second test stores a room, checks the select-users intent, reads notification
 * settings after an API update, and shares a bitmap as one saved image file.
 */
package com.talvetra.android.router

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.talvetra.android.mvvm.base.data.api.LoginResultHandler
import com.talvetra.android.router.kliao.MessageHandlerRegistrar
import com.talvetra.android.router.momo.b.MessageConverter
import com.talvetra.android.router.momo.business.transmit.TransmitService
import com.talvetra.android.router.momo.business.vchat.VChatMessageRouter
import com.talvetra.android.router.momo.business.vchat.VChatRoomInfo
import com.talvetra.android.router.momo.business.vchat.VChatRouter
import com.talvetra.im.IMJPacket
import com.talvetra.im.IMessageHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.localapi.waitFor
import com.talvetra.localapi.withImPeer
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.android.service.state.ServiceState
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.sessions.SessionManager
import com.talvetra.momo.service.sessions.SessionService
import com.talvetra.momo.universe.im.msg.TextMsg
import com.talvetra.momo.voicechat.activity.VChatSelectUsersActivity
import com.talvetra.momo.voicechat.model.VChatMessage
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
import java.io.ByteArrayOutputStream
import java.io.File
import com.talvetra.android.router.vchat.VChatRouter as VChatSettings

@RunWith(RobolectricTestRunner::class)
class ImJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** RT-11: the IM started by a sign-in and following an account switch and logout, handlers by namespace, transmit over the IM socket, messages converted and kept, voice-chat messages and chunked upload. */
    @Test
    fun imMessageRouting() {
        // withImPeer supplies the fake peer, which records the packets the app sends, and the IM
        // client, which is used to inject incoming packets.
        withImPeer(app) { peer, im ->
            val handled = ArrayList<String>()
            AppAssembler.getService(MessageHandlerRegistrar::class.java).register("kliao", object : IMessageHandler {
                // handle returns whatever add returns, which is true for an ArrayList, so every
                // packet counts as handled.
                override fun handle(packet: IMJPacket): Boolean = handled.add(packet.optString("text"))
            })
            // The sign-in alone (no game) starts the IM: a request over it is answered.
            LoginResultHandler.handleLogin("me", "token1", "", "", -1, false, null, null, false, null, -1)
            // idleUntil keeps idling until a probe packet sent with options gets a non-null
            // answer, which shows the IM is connected after the sign-in.
            idleUntil { im.sendPacketWithOptions(IMJPacket(), 1, true) != null }
            im.receivePacket(IMJPacket().apply { setNS("kliao"); put("text", "hello") })
            // The assertion runs without idling, so the packet in namespace kliao is expected to
            // reach the registered handler during receivePacket.
            assertEquals(listOf("hello"), handled)

            // transmit returns the packet id, which is then used to pick this packet out of what
            // the peer received.
            val id = AppAssembler.getService(TransmitService::class.java).transmit("u1", "payload", "game")
            waitFor { peer.received.any { it.optString("id") == id } }
            val sent = peer.received.first { it.optString("id") == id }
            assertEquals(listOf("trans", "u1", "payload"), listOf(sent.getString("_"), sent.getString("to"), sent.getString("data")))

            val text = TextMsg().apply { msgId = "t1"; remoteId = "u2"; chatType = 1; content = "hi" }
            AppAssembler.getService(MessageConverter::class.java).convertMessage(text)
            // convertMessage both stores the message, so it is found by id with chatType 1, and
            // makes it the last message of u2's user session.
            assertEquals("hi", MessageServiceHelper.getInstance().getMessage(null, "t1", 1)!!.content)
            assertEquals("t1", SessionService.getInstance().getSession(SessionManager.getUserSessionId("u2"))!!.lastMessage!!.msgId)

            val vchat = AppAssembler.getService(VChatMessageRouter::class.java)
            vchat.saveMessage(VChatMessage().apply { msgId = "v1"; remoteId = "u3"; vchatRoomId = "r1"; content = "yo"; vchatMessageType = 1 })
            // Voice-chat messages are kept under a session id derived from the room id, not from
            // the remote user.
            val session = MessageServiceHelper.getSessionIdOfVChatSuperRoom("r1")
            assertEquals("yo", (vchat.findMessage(session, "v1") as VChatMessage).content)
            assertEquals(1, vchat.loadMessages(session, 0, true, 10)!!.size)
            vchat.resendMessage(vchat.findMessage(session, "v1"))
            // The resend counts as done only when the peer has seen a vmsg packet and the stored
            // message's status has become 2.
            waitFor { peer.received.any { it.optString("_") == "vmsg" } && (vchat.findMessage(session, "v1") as VChatMessage).status == 2 }

            val chunks = ArrayList<Long>()
            val key = vchat.uploadFile(File(app.filesDir, "img").apply { writeBytes(ByteArray(10)) }, 4, "u3", null, object : VChatMessageRouter.UploadChunkCallback {
                override fun uploadChunk(bos: ByteArrayOutputStream?, msgId: String?, nextPos: Long, fileSize: Long): String = "k$nextPos".also { chunks += nextPos }
            }, 7)
            // With a 10-byte file and the argument 4, the callback gets nextPos 0, 4 and 8, three
            // calls in all.
            assertEquals(listOf(0L, 4L, 8L), chunks)
            // uploadFile returns the result of the last chunk callback, k8.
            assertEquals("k8", key)
            // A switch to another account signs the IM in again as it; its logout stops the IM.
            LoginResultHandler.handleLogin("you", "token2", "", "", -1, true, null, null, false, null, -1)
            // This waits until the peer has seen a sign-in carrying token2 and the IM answers a
            // probe again.
            idleUntil { peer.received.any { it.optString("token") == "token2" } && im.sendPacketWithOptions(IMJPacket(), 1, true) != null }
            val second = AppAssembler.getService(TransmitService::class.java).transmit("u1", "again", "game")
            waitFor { peer.received.any { it.optString("id") == second } }
            // The new token must reach the peer before the next transmit, so the packet goes out
            // as the new account.
            assertTrue(peer.received.indexOfFirst { it.optString("token") == "token2" } < peer.received.indexOfFirst { it.optString("id") == second })
            AccountManager.getInstance().logout("you")
            // Logging out the current account leaves the service inactive, and this is checked at
            // once, with no idling.
            assertFalse(ServiceState.isActive())
        }
    }

    /** RT-12: a voice-chat room is stored and read, its users picked, its session told; its notification settings follow the API. */
    @Test
    fun voiceChatRooms() {
        val rooms = AppAssembler.getService(VChatRouter::class.java)
        rooms.saveRoom(object : VChatRoomInfo {
            override fun getVid() = "r9"
            override fun getName() = "Room"
            override fun getRoomCreateTime() = 1L
            override fun getFounderName() = "F"
            override fun getFounderMomoid() = "f1"
            override fun getVersion() = 2L
            override fun getCover() = "c.png"
            override fun getNotifyMode() = 0
        })
        assertEquals("Room", rooms.getRoomInfo("r9")!!.getName())
        // The params come first and _title last, both appended as query parameters to the base
        // URL.
        assertEquals("https://lua.example/p.lua?vid=r9&_title=T", rooms.buildLuaUrl("https://lua.example/p.lua", mapOf("vid" to "r9"), "T"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        rooms.startSelectUsers(activity, 3, "a,b", null, 7)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VChatSelectUsersActivity::class.java.name, started.intent.component!!.className)
        // The arguments 3, "a,b" and 7 map to the max count extra, the selected list extra and the
        // request code.
        assertEquals(listOf(3, "a,b", 7), listOf(started.intent.getIntExtra("MAX_SELECTED_COUNT", 0), started.intent.getStringExtra("SELECTED_LIST"), started.requestCode))
        // With null as the fourth argument, the visibility extra is left out of the intent.
        assertFalse(started.intent.hasExtra("SELECTED_LIST_VISIBLE"))
        assertEquals("a,b", rooms.getSelectedListFromIntent(Intent().putExtra("SELECTED_LIST", "a,b")))
        assertEquals(MessageServiceHelper.getSessionIdOfVChatSuperRoom("r9"), rooms.getSessionId("r9"))

        val settings = AppAssembler.getService(VChatSettings::class.java)
        // The room saved with notify mode 0 reports push as opened, while a room never saved does
        // not.
        assertTrue(settings.isPushOpened("r9"))
        assertFalse(settings.isPushOpened("unknown"))
        settings.setApiNotify("r9", 1)
        assertEquals(1, settings.getNotificationModel("r9"))
        // After setApiNotify sets mode 1, the mode reads back as 1 and push reports as off.
        assertFalse(settings.isPushOpened("r9"))
        assertEquals(5, settings.getCollectionInterval())

        // Clearing earlier started activities makes nextStartedActivity return the intent started
        // by the share.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        rooms.shareBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), mapOf("content" to "hi"), "s1")
        val publish = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // pic_list holds exactly one path, and that path points at an existing file.
        assertEquals(listOf(true), publish.getStringArrayListExtra("pic_list")?.map { File(it).isFile })
    }
}
