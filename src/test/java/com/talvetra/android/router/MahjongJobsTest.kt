/*
 * Exercises the mahjong bridge against a local API server that is started first and stopped in the
 * finally block. Users saved through the user service come back from the bridge as JSON strings.
 * Messages sent through the bridge return packet JSON, are reported to the callback and become the
 * session's last message. Group lookups and the friend load reuse that callback, so each check
 * reads results.last(), and the friend load has to be polled with waitFor.
 */
package com.talvetra.android.router

import com.talvetra.android.module.mahjong.router.MahjongBridge
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.RouterApiHandler
import com.talvetra.localapi.waitFor
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.sessions.SessionManager
import com.talvetra.momo.service.sessions.SessionService
import com.talvetra.momo.service.user.UserService
import com.talvetra.momo.setting.FriendSettings
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MahjongJobsTest {
    /** RT-13: the game reads users, friends and groups, sends and forwards messages as IM packets. */
    @Test
    fun mahjongBridge() {
        val server = LocalApiServer.start()
        try {
            AccountManager.getInstance().saveAccount("me", "s1", "Me", null, null)
            UserService.getInstance().saveUserSimple(User("u1").apply { name = "Ann"; age = 20; setPhotos(arrayOf("p1")) })
            val bridge = AppAssembler.getService(MahjongBridge::class.java)
            val user = JSONObject(bridge.getUserInfo("u1")!!)
            // The head image URL is expected to carry u1's first photo id "p1", and the age saved
            // as 20 comes back as a number.
            assertEquals(listOf("Ann", 20, "https://img.talvetra.com/40/p1.jpg"), listOf(user["name"], user["age"], user["headImageUrl"]))
            // An id that was never saved yields null rather than a JSON string.
            assertNull(bridge.getUserInfo("nobody"))
            // u2 has an empty photo array and no age, yet its name still comes back.
            UserService.getInstance().saveUserSimple(User("u2").apply { name = "Bo"; setPhotos(arrayOf()) })
            assertEquals("Bo", JSONObject(bridge.getUserInfo("u2")!!)["name"])

            val results = ArrayList<String?>()
            val callback = object : MahjongBridge.Callback {
                // Formats every result as "code data", so a success with data x is "0 x" and a
                // failure with null data is "-1 null".
                override fun onResult(code: Int, data: String?) { results += "$code $data" }
            }
            // Type 1 to a user id gives a packet whose "_" is "msg"; type 2 to g1 below gives
            // "gmsg".
            val packet = JSONObject(bridge.sendMessage("pong", "u1", 1, callback)!!)
            assertEquals(listOf("msg", "u1", "pong"), listOf(packet["_"], packet["to"], packet["text"]))
            val msgId = packet.getString("id")
            // The callback gets code 0 and the packet's own id, and that id must match the
            // session's stored last message.
            assertEquals("0 $msgId", results.last())
            assertEquals(msgId, SessionService.getInstance().getSession(SessionManager.getUserSessionId("u1"))!!.lastMessage!!.msgId)
            // Forwarding by message id, with a null target and no callback, still returns a packet
            // with the original text.
            assertEquals("pong", JSONObject(bridge.forwardMessage(msgId, null, 1, null)!!)["text"])
            assertEquals("gmsg", JSONObject(bridge.sendMessage("all", "g1", 2, null)!!)["_"])

            bridge.getGroupInfo("g1", callback)
            assertEquals("g1", JSONObject(results.last()!!.removePrefix("0 ")).getString("gid"))
            bridge.getGroupInfo("g2", callback)
            // g2 gets -1 and null data, while g1 above returned group JSON whose gid echoes the
            // request.
            assertEquals("-1 null", results.last())

            // Seeds one server friend group, "best", with u7 (who has a display name) and u8 (who
            // has none).
            server.handler(RouterApiHandler::class.java).friendGroups.put(JSONObject().put("name", "best").put("userList", JSONArray().put(JSONObject().put("momoid", "u7").put("displayName", "Sev")).put(JSONObject().put("momoid", "u8"))))
            // u8 already exists locally as "fans", so the load has to update an existing relation.
            UserService.getInstance().saveUserSimple(User("u8").apply { relation = "fans" })
            bridge.loadFriends(callback)
            // The friend load answers asynchronously, so this polls until the last result is a
            // successful JSON array.
            waitFor { results.last()!!.startsWith("0 [") }
            assertEquals("u7", JSONArray(results.last()!!.removePrefix("0 ")).getJSONObject(0).getString("momoid"))
            assertEquals(1, MessageServiceHelper.getInstance().findMessages(1, "u1").size)
            // Both group members are counted, so the total is 2. New user u7 becomes "follow" and
            // the existing fan u8 becomes "both".
            assertEquals(2, FriendSettings.getFriendCount())
            assertEquals("follow", UserService.getInstance().get("u7")!!.relation)
            assertEquals("both", UserService.getInstance().get("u8")!!.relation)
        } finally {
            server.stop()
        }
    }
}
