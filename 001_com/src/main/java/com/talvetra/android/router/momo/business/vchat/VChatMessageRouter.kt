/*
 * Declares the bridge through which voice-chat code reads, stores and uploads messages without
 * depending on the Message bean. Messages travel as Any?, and VChatMessageRouterImpl accepts only
 * VChatMessage, ignoring or nulling anything else. File upload reports progress and hands each
 * chunk to the caller through the two nested callback interfaces.
 */
package com.talvetra.android.router.momo.business.vchat

import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 语音聊天消息跳板类接口定义
 */
interface VChatMessageRouter {
    // 消息查询
    fun findMessage(sessionId: String?, msgId: String?): Any?
    fun loadMessages(sessionId: String?, position: Int, forward: Boolean, requestSize: Int): List<*>?
    fun getMessagesFromBundle(bundle: Bundle): List<*>?
    fun getMessageFromBundle(bundle: Bundle): Any?

    // 消息操作
    fun saveMessage(message: Any?)
    fun deleteMessage(message: Any?)
    fun removeMessages(sessionId: String?, msgIds: Array<String>?, sessionType: Int)

    // 时间对齐
    fun getMessageTime(message: Any?, nextMessageTime: Long): Long

    // 会话操作
    fun markSessionRead(sessionId: String?)
    fun clearSessionMessages(sessionId: String?)
    fun resendMessage(message: Any?)

    // 文件上传
    @Throws(Exception::class)
    fun uploadFile(
        file: File?,
        maxSplitSize: Long,
        remoteId: String?,
        progressCallback: ProgressCallback?,
        uploadCallback: UploadChunkCallback?,
        chatType: Int
    ): String?

    // 进度回调接口
    interface ProgressCallback {
        fun onProgress(progress: Long)
    }

    // 上传回调接口
    interface UploadChunkCallback {
        /**
         * In VChatMessageRouterImpl, nextPos receives the uploader's offset and fileSize its file
         * length, and the returned string is passed back unchanged.
         */
        @Throws(Exception::class)
        fun uploadChunk(
            bos: ByteArrayOutputStream?,
            msgId: String?,
            nextPos: Long,
            fileSize: Long
        ): String?
    }
}
