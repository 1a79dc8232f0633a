/*
 * Holds a super room's fields as fixed values and serves them back through the VChatRoomInfo
 * getters. The second constructor reads each getter of another room once, so the new object keeps
 * those values as they were at construction.
 */
package com.talvetra.momo.voicechat.model.superroom

import com.talvetra.android.router.momo.business.vchat.VChatRoomInfo

/** A voice-chat super room as the room store keeps it. */
class VChatSuperRoom(
    private val vid: String?,
    private val name: String?,
    private val roomCreateTime: Long,
    private val founderName: String?,
    private val founderMomoid: String?,
    private val version: Long,
    private val cover: String?,
    private val notifyMode: Int
) : VChatRoomInfo {
    /**
     * The arguments must stay in the primary constructor's order; several neighbouring parameters
     * share the type String?, so swapping two of them would still compile.
     */
    constructor(room: VChatRoomInfo) : this(
        room.getVid(), room.getName(), room.getRoomCreateTime(), room.getFounderName(), room.getFounderMomoid(),
        room.getVersion(), room.getCover(), room.getNotifyMode()
    )

    override fun getVid() = vid
    override fun getName() = name
    override fun getRoomCreateTime() = roomCreateTime
    override fun getFounderName() = founderName
    override fun getFounderMomoid() = founderMomoid
    override fun getVersion() = version
    override fun getCover() = cover
    override fun getNotifyMode() = notifyMode
}
