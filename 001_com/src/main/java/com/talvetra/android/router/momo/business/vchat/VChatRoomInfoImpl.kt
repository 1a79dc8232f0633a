/*
 * Plain VChatRoomInfo that holds each value in a private var behind its getter.
 */
package com.talvetra.android.router.momo.business.vchat

/**
 * 语音聊天超级房间信息实现
 */
class VChatRoomInfoImpl : VChatRoomInfo {
    /**
     * No member of this class assigns these fields, so each getter returns null or 0 for every
     * instance.
     */
    private var vid: String? = null
    private var name: String? = null
    private var roomCreateTime: Long = 0
    private var founderName: String? = null
    private var founderMomoid: String? = null
    private var version: Long = 0
    private var cover: String? = null
    private var notifyMode: Int = 0

    override fun getVid(): String? = vid
    override fun getName(): String? = name
    override fun getRoomCreateTime(): Long = roomCreateTime
    override fun getFounderName(): String? = founderName
    override fun getFounderMomoid(): String? = founderMomoid
    override fun getVersion(): Long = version
    override fun getCover(): String? = cover
    override fun getNotifyMode(): Int = notifyMode
}
