/*
 * Implements VChatMessageRouter by converting between VChatMessage and Message with
 * VChatMessageConverter and delegating to the message services. Lookups go through
 * VChatSuperRoomMsgService or MessageServiceHelper with chat type 7 and convert each result back.
 * Writes cast the Any? argument to VChatMessage and convert it, and they do nothing for any other
 * type. Bulk clearing and removal are wrapped in MessageTask objects handed to
 * MessageManager.execute. Uploads adapt the router callbacks to the uploader's ProgressListener
 * and UploadExecutor.
 */
package com.talvetra.android.router.momo.business.vchat

import android.os.Bundle
import com.talvetra.momo.messages.MessageManager
import com.talvetra.momo.messages.service.VChatSuperRoomMsgService
import com.talvetra.momo.messages.task.MessageTask
import com.talvetra.momo.protocol.imjson.ImjsonApi
import com.talvetra.momo.protocol.imjson.log.ImjLogger
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.sessions.MessageServiceHelper
import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadExecutor
import com.talvetra.momo.voicechat.model.VChatMessage
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 语音聊天消息跳板类实现
 */
class VChatMessageRouterImpl : VChatMessageRouter {

    override fun findMessage(sessionId: String?, msgId: String?): Any? {
        return queryMessage(sessionId, msgId)
    }

    override fun loadMessages(sessionId: String?, position: Int, forward: Boolean, requestSize: Int): List<*>? {
        val messages = VChatSuperRoomMsgService.getInstance().findMessages(sessionId, position, forward, requestSize)
        // Null entries are kept as null elements here, unlike getMessagesFromBundle, which drops
        // them.
        return messages.map { VChatMessageConverter.fromMessage(it) }.toMutableList()
    }

    override fun getMessagesFromBundle(bundle: Bundle): List<*>? {
        // Returns null when the bundle has no "messagearray" entry, and null elements are filtered
        // out.
        val messages = bundle.getParcelableArrayList<Message>("messagearray")
        return messages?.map { VChatMessageConverter.fromMessage(it) }?.filterNotNull()?.toMutableList()
    }

    override fun getMessageTime(message: Any?, nextMessageTime: Long): Long {
        // A non-VChatMessage argument reaches ImjsonApi.getMessageTime as null rather than failing
        // here.
        val msg = (message as? VChatMessage)?.let { VChatMessageConverter.toMessage(it) }
        return ImjsonApi.getMessageTime(msg, nextMessageTime)
    }

    override fun markSessionRead(sessionId: String?) {
        MessageManager.getInstance().markSessionRead(7, sessionId, false)
    }

    override fun saveMessage(message: Any?) {
        val msg = (message as? VChatMessage)?.let { VChatMessageConverter.toMessage(it) }
        if (msg != null) {
            MessageServiceHelper.getInstance().saveMessage(msg)
        }
    }

    override fun clearSessionMessages(sessionId: String?) {
        // The clearing itself happens in ClearSessionTask.innerRun when MessageManager runs the
        // task.
        MessageManager.getInstance().execute(ClearSessionTask(sessionId))
    }

    override fun deleteMessage(message: Any?) {
        val msg = (message as? VChatMessage)?.let { VChatMessageConverter.toMessage(it) }
        if (msg != null) {
            // The log line is written only after a converted message is deleted, and
            // non-VChatMessage arguments produce neither.
            MessageServiceHelper.getInstance().deleteMessage(msg, false)
            ImjLogger.log("VChatSuperRoomMessageRouterImpl delete msg")
        }
    }

    override fun uploadFile(
        file: File?,
        maxSplitSize: Long,
        remoteId: String?,
        progressCallback: VChatMessageRouter.ProgressCallback?,
        uploadCallback: VChatMessageRouter.UploadChunkCallback?,
        chatType: Int
    ): String? {
        // Adapters are built even for null callbacks: progress is then dropped and every chunk
        // upload returns null.
        return ImjsonApi.uploadFile(
            file,
            maxSplitSize,
            remoteId,
            ProgressListenerAdapter(progressCallback),
            UploadCallbackAdapter(uploadCallback),
            chatType
        )
    }

    override fun removeMessages(sessionId: String?, msgIds: Array<String>?, sessionType: Int) {
        MessageManager.getInstance().execute(RemoveMessagesTask(sessionId, msgIds, sessionType))
    }

    fun queryMessage(sessionId: String?, msgId: String?): VChatMessage? {
        // Typed counterpart of findMessage. A lookup that finds no Message yields null through
        // fromMessage.
        val message = MessageServiceHelper.getInstance().getMessage(sessionId, msgId, 7)
        return VChatMessageConverter.fromMessage(message)
    }

    override fun getMessageFromBundle(bundle: Bundle): Any? {
        // Single-message counterpart of getMessagesFromBundle, read from "key_vchat_message". A
        // missing entry gives null.
        val message = bundle.getParcelable<Message>("key_vchat_message")
        return VChatMessageConverter.fromMessage(message)
    }

    override fun resendMessage(message: Any?) {
        val msg = (message as? VChatMessage)?.let { VChatMessageConverter.toMessage(it) }
        if (msg != null) {
            MessageManager.getInstance().resendMessage(msg)
        }
    }

    /**
     * 清理会话任务
     */
    private class ClearSessionTask(private val sessionId: String?) : MessageTask {
        override fun innerRun() {
            VChatSuperRoomMsgService.getInstance().clearMessages(sessionId)
        }
    }

    /**
     * 删除多条消息任务
     */
    private class RemoveMessagesTask(
        private val sessionId: String?,
        private val msgIds: Array<String>?,
        private val sessionType: Int
    ) : MessageTask {
        override fun innerRun() {
            // The id array and sessionType go to deleteMessages unchanged, and a null array is
            // passed through as is.
            VChatSuperRoomMsgService.getInstance().deleteMessages(sessionId, msgIds, sessionType)
        }
    }

    /**
     * ProgressListener 适配器
     */
    private class ProgressListenerAdapter(private val callback: VChatMessageRouter.ProgressCallback?) :
        ProgressListener {
        override fun onProgressUpdate(progress: Long) {
            callback?.onProgress(progress)
        }
    }

    /**
     * UploadExecutor 适配器
     */
    private class UploadCallbackAdapter(private val callback: VChatMessageRouter.UploadChunkCallback?) :
        UploadExecutor {
        override fun doUpload(
            bos: ByteArrayOutputStream?,
            uuid: String?,
            offset: Long,
            fileLength: Long,
            splitIndex: Int
        ): String? {
            // splitIndex is dropped and uuid is passed on as msgId, so the router callback can
            // tell chunks apart only by offset.
            return callback?.uploadChunk(bos, uuid, offset, fileLength)
        }
    }
}
