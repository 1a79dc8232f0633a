/*
 * Defines the read-only user profile contract, which extends VipInfo and through it VipStatus.
 * Besides the fields it has three methods. BaseUserInfo supplies a default for every member, so an
 * implementation can extend it and override only what it has.
 */
package com.talvetra.android.router.momo.a

import java.util.Date

/**
 * The empty companion object lets extension members be declared as UserInfo.something.
 */
public interface UserInfo : VipInfo {
    val avatar: String
    val feedSettingBackground: String?
    val feedSettingMomentCount: Int

    /**
     * 实名认证信息
     */
    val realAuth: RealAuth?

    /**
     * 活动标签
     */
    val activityTag: ActivityTag?

    /**
     * 用户标签 [UserTag]
     */
    val userTag: List<UserTag>?

    val isCoreUser: Boolean
    val displayName: String?
    val name: String?

    /**
     * 成长等级
     */
    val growthLevel: Int
    val specialIndustryName: String?
    val onlineStatusMark: Int
    val verifyIcon: Array<String>?
    val loadImageId: String?
    val session: String?
    val momoid: String?
    val onlineTimeText: String?
    val areaCode: String?
    val liveSceneLevel: Int
    val isVipExperience: Boolean
    val certificateCount: Int

    /**
     * 用户性别
     */
    val sex: String

    /**
     * 打招呼
     */
    val showGreet: Int

    val isShowGreetGuide: Boolean
    /**
     * These are nullable here, yet BaseUserInfo returns 0.0 for each, so null alone does not mark
     * a missing location.
     */
    val locLat: Double?
    val locLng: Double?
    val locAcc: Double?
    val distance: Float
    val locationTimestamp: Date?
    val localDistance: String?
    val markIcon: String?
    val age: Int
    val balance: Long
    val signature: String?
    val onlineTag: OnlineTag?
    val isStar: Boolean
    val feedCount: Int
    val isRedStar: Boolean
    val isOfficial: Boolean
    val blocktime: Date?
    val relation: String?

    /**
     * 微视用户扩展标签信息
     */
    val microVideoUserLabels: List<String>?
    val sprayMark: Int
    val phoneNumber: String?
    val signexIcon: String?
    val signexColor: String?
    val signexContent: String?
    val feedOnlineStatus: Int
    val shopUpdateTime: Long
    /**
     * BaseUserInfo defaults this to -1, while its other Int fields default to 0.
     */
    val liveStatus: Int

    fun showRelation(): Boolean
    /**
     * These are the only mutators on the contract, and BaseUserInfo makes both no-ops.
     */
    fun setVipExperienceEndTime(time: Long)
    fun setSvipExperienceEndTime(time: Long)

    /**
     * 是否绑定手机
     */
    val isBindPhone: Boolean
    val remarkName: String?
    val tagIcons: Array<String>?
    val isShopUpdateTimeAbovePreference: Boolean
    val constellation: String?

    companion object
}
