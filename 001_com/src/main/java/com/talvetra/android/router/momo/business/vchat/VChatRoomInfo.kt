/*
 * Read-only view of a super room's identity, founder, version, cover and notify mode, used by
 * VChatRouter.
 */
package com.talvetra.android.router.momo.business.vchat

/**
 * 语音聊天超级房间信息接口
 */
interface VChatRoomInfo {
    fun getVid(): String?
    fun getName(): String?
    fun getRoomCreateTime(): Long
    fun getFounderName(): String?
    fun getFounderMomoid(): String?
    fun getVersion(): Long
    fun getCover(): String?
    fun getNotifyMode(): Int
}
