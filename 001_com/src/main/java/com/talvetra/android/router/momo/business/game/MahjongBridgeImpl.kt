/*
 * Answers the mahjong module's MahjongBridge requests from the app's user, session, message and
 * friend services. Results come back either as JSON strings or through Callback.onResult with a
 * status code. Both sendMessage and forwardMessage obtain a Message, report its msgId, post it on
 * the app bus and serialize it with buildPacket. loadFriends answers asynchronously through
 * sendContacts. JSON errors are logged and lead to a null return or no callback.
 */
package com.talvetra.android.router.momo.business.game

import android.os.Bundle
import com.cosmos.mdlog.MDLog
import com.talvetra.android.module.mahjong.router.MahjongBridge
import com.talvetra.framework.data.api.friend.FriendListApi
import com.talvetra.im.IMJPacket
import com.talvetra.mmutil.StringUtils
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.AppSession
import com.talvetra.momo.android.service.state.ServiceState
import com.talvetra.momo.contact.bean.FriendGroup
import com.talvetra.momo.imageloader.ImageUrlHelper
import com.talvetra.momo.message.helper.MessageFactory
import com.talvetra.momo.mvp.common.model.ModelManager
import com.talvetra.momo.protocol.imjson.packet.MessagePacket
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.bean.user.ContactUser
import com.talvetra.momo.service.sessions.SessionManager
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.service.sessions.SessionService
import com.talvetra.momo.service.user.UserService
import com.talvetra.momo.setting.FriendSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MahjongBridgeImpl : MahjongBridge {
    /**
     * Returns the user's profile as one flat JSON object, or null when SessionService knows no
     * such user or JSON building throws; city appears only when profileSpecialInfo is non-null.
     */
    override fun getUserInfo(momoid: String?): String? {
        val user = SessionService.findUser(momoid)
        if (user != null) {
            try {
                val json = JSONObject()
                json.put("momoid", user.momoid)
                json.put("name", user.displayName)
                // First photo, or empty when the photo list is null or empty or its first entry is null.
                val photo: String = user.getPhotos()?.getOrNull(0) ?: ""
                json.put("headImageUrl", ImageUrlHelper.getUrl(photo, 40))
                json.put("gender", user.sex)
                json.put("age", user.age)
                json.put("constellation", user.constellation)
                json.put("wealthLevel", user.fortuneLevel)
                json.put("distance", user.distance)
                if (user.profileSpecialInfo != null) {
                    json.put("city", user.profileSpecialInfo.getHometown())
                }
                return json.toString()
            } catch (e: JSONException) {
                MDLog.printErrStackTrace("momo", e)
            }
        }
        return null
    }

    override fun isServiceActive(): Boolean {
        return ServiceState.isActive()
    }

    override fun startService(callback: MahjongBridge.Callback?): Boolean {
        // The callback gets 0 and null before ServiceState.start() runs, so the start outcome is
        // only in the returned Boolean.
        callback?.onResult(0, null)
        return ServiceState.start()
    }

    override fun getOptimizeFlag(): Int {
        return AppSession.getConfig().useOptimize
    }

    /**
     * Handles only sessionType 2 (group session id) and 1 (user session id); any other type
     * creates nothing and returns null. Example: type 1 with id "u1" saves the message, broadcasts
     * the user session id for "u1" with sessiontype 2, and returns packet JSON with action msg.
     */
    override fun sendMessage(content: String?, sessionId: String?, sessionType: Int, callback: MahjongBridge.Callback?): String? {
        var message: Message? = null
        var bundle: Bundle = Bundle()
        if (sessionType == 2) {
            var user = SessionService.findUser(sessionId)
            // A User built from just the id is used when none is found, so createMessage always
            // gets a non-null user.
            if (user == null) {
                user = User(sessionId)
            }
            message = MessageFactory.getInstance().createMessage(content, user, null, 1)
            bundle.putString("sessionid", SessionManager.getGroupSessionId(sessionId))
            bundle.putString("chatId", sessionId)
            // The broadcast sessiontype does not equal the input: group sends carry 0, user sends
            // carry 2.
            bundle.putInt("sessiontype", 0)
            MessageServiceHelper.getInstance().saveMessage(message)
        } else if (sessionType == 1) {
            var user = AppSession.getCurrentUser()
            if (user == null) {
                user = User(sessionId)
            }
            message = MessageFactory.getInstance().createMessage(content, user, sessionId, 2)
            bundle.putString("sessionid", SessionManager.getUserSessionId(sessionId))
            bundle.putInt("sessiontype", 2)
            MessageServiceHelper.getInstance().saveMessage(message)
        }

        if (message != null) {
            // The steps run in this order: callback, session update, bus send, session-changed
            // broadcast, then serialization. A JSON failure at the end leaves the earlier steps
            // done and returns null.
            callback?.onResult(0, message.msgId)

            SessionManager.getInstance().update(message)

            AppSession.getBus().send(message)

            AppSession.getApp().dispatchMessage(bundle, "action.sessionchanged")

            try {
                val packet = buildPacket(message)
                return packet?.toJson()
            } catch (e: JSONException) {
                MDLog.printErrStackTrace("momo", e)
            }
        }
        return null
    }

    /**
     * The work runs as a TaskExecutor task, and the callback fires inside it. When the stored list
     * size equals the saved friend count, that list is used; otherwise groups are fetched, saved
     * with the new total, and flattened by userList. Any exception is logged, and the callback
     * then never fires.
     */
    override fun loadFriends(callback: MahjongBridge.Callback?) {
        TaskExecutor.execute(2, Runnable {
            try {
                val list = UserService.getInstance().findAllFriendList()
                // the cached friend list is complete, no need to fetch it again
                if (FriendSettings.getFriendCount() == list.size) {
                    sendContacts(list, callback)
                } else {
                    ModelManager.init()
                    val friends = ModelManager.getModel(FriendListApi::class.java).getFriendListV2(200)
                    val count = friends.getTotal()
                    UserService.getInstance().saveFriendGroupDataV2(friends.getData() as MutableList<FriendGroup>?, true)
                    FriendSettings.setFriendCount(count)
                    val contacts = ArrayList<ContactUser>()
                    for (friend in friends.getData() as MutableList<FriendGroup>) {
                        val users = friend.userList
                        contacts.addAll(users)
                    }
                    sendContacts(contacts, callback)
                }
            } catch (e: Exception) {
                MDLog.printErrStackTrace("momo", e)
            }
        })
    }

    /**
     * Without a callback, nothing is looked up; an unknown gid yields -1 and null.
     */
    override fun getGroupInfo(gid: String?, callback: MahjongBridge.Callback?) {
        callback?.let {
            val group = SessionService.getGroup(gid)
            if (group != null) {
                it.onResult(0, group.toSimpleJson())
            } else {
                it.onResult(-1, null)
            }
        }
    }

    /**
     * Unlike sendMessage, nothing is saved, no session is updated and no session-changed broadcast
     * is sent.
     */
    override fun forwardMessage(msgId: String?, chatId: String?, chatType: Int, callback: MahjongBridge.Callback?): String? {
        var message: Message? = null
        // chatType 2 reads group messages and 1 a user's; other types
        // return null.
        if (chatType == 2) {
            message = MessageServiceHelper.getInstance().getMessage(chatId, msgId, 2)
        } else if (chatType == 1) {
            message = MessageServiceHelper.getInstance().getMessage(chatId, msgId, 1)
        }

        if (message != null) {
            callback?.onResult(0, message.msgId)

            AppSession.getBus().send(message)

            try {
                val packet = buildPacket(message)
                return packet?.toJson()
            } catch (e: JSONException) {
                MDLog.printErrStackTrace("momo", e)
            }
        }
        return null
    }

    /**
     * Example: a chatType 1 message with time 1000 and text "hi" gets mt=1000, action msg,
     * to=remoteId, text="hi", plus nt, ntv2 and business when non-empty. A chatType 2 message gets
     * action gmsg to groupId and none of those three fields. Other types get no action or
     * recipient.
     */
    private fun buildPacket(message: Message): IMJPacket {
        var packet: IMJPacket = MessagePacket(message.msgId)
        if (message.messageTime > 0) {
            packet.put("mt", message.messageTime)
        }
        if (message.chatType == 2) {
            packet.setAction("gmsg")
            packet.setTo(message.groupId)
        } else if (message.chatType == 1) {
            packet.setAction("msg")
            packet.setTo(message.remoteId)
            if (StringUtils.isNotEmpty(message.source)) {
                packet.put("nt", message.source)
            }
            if (StringUtils.isNotEmpty(message.newSource)) {
                packet.put("ntv2", message.newSource)
            }
            if (StringUtils.isNotEmpty(message.business)) {
                packet.put("business", message.business)
            }
        }
        if (!StringUtils.isEmpty(message.getContent())) {
            packet.put("text", message.getContent())
        }
        return packet
    }

    /**
     * Each contact becomes a {momoid, name} object in one array sent with status 0, so an empty
     * list sends "[]". On a JSON error, the trace is printed and the callback never fires.
     */
    private fun sendContacts(list: List<ContactUser>, callback: MahjongBridge.Callback?) {
        try {
            val array = JSONArray()
            for (user in list) {
                val json = JSONObject()
                json.put("momoid", user.momoid)
                json.put("name", user.getDisplayName())
                array.put(json)
            }
            callback?.onResult(0, array.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
