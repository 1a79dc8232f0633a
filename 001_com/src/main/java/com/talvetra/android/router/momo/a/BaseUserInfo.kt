/*
 * Gives every member of UserInfo, VipInfo and VipStatus a fixed default, so a subclass overrides
 * only the fields it actually has. Each value comes from a getter with no backing field, so
 * nothing is stored and every read returns the same constant. Those constants are empty strings
 * for avatar and sex, null for most optional values, zero or false for counters and flags, and -1
 * for liveStatus. The class is abstract, so it is used only through a subclass or an anonymous
 * object.
 */
package com.talvetra.android.router.momo.a

import java.util.Date

public abstract class BaseUserInfo : UserInfo {
    /**
     * Non-null strings default to empty rather than null, so callers can read them without null
     * checks.
     */
    override val avatar: String
        get() = ""
    override val feedSettingMomentCount: Int
        get() = 0
    override val realAuth: RealAuth?
        get() = null
    override val activityTag: ActivityTag?
        get() = null
    override val userTag: List<UserTag>?
        get() = null
    override val isCoreUser: Boolean
        get() = false
    override val loadImageId: String?
        get() = null
    override val session: String?
        get() = null
    override val momoid: String?
        get() = null
    override val onlineTimeText: String?
        get() = null
    override val areaCode: String?
        get() = null
    override val sex: String
        get() = ""
    override val showGreet: Int
        get() = 0
    override val isShowGreetGuide: Boolean
        get() = false
    /**
     * These are typed Double?, but all three location values default to 0.0, not null. A null
     * check therefore cannot tell a caller that no location was set; it sees the point 0.0, 0.0
     * instead.
     */
    override val locLat: Double?
        get() = 0.0
    override val locLng: Double?
        get() = 0.0
    override val locAcc: Double?
        get() = 0.0
    override val locationTimestamp: Date?
        get() = null
    override val localDistance: String?
        get() = null
    override val markIcon: String?
        get() = null
    override val age: Int
        get() = 0
    override val balance: Long
        get() = 0
    /**
     * Both setters ignore their argument, so a subclass that needs to keep experience end times
     * must override them. The isVipExperience default stays false either way.
     */
    override fun setVipExperienceEndTime(time: Long) {}
    override fun setSvipExperienceEndTime(time: Long) {}
    override val vipActivityLevel: Int
        get() = 0
    override val svipActivityLevel: Int
        get() = 0
    override val signature: String?
        get() = null
    override val specialIndustryName: String?
        get() = null
    override val onlineTag: OnlineTag?
        get() = null
    override val isStar: Boolean
        get() = false
    override val isRedStar: Boolean
        get() = false
    override val isOfficial: Boolean
        get() = false
    override val relation: String?
        get() = null
    override val distance: Float
        get() = 0f
    override val microVideoUserLabels: List<String>?
        get() = null
    override val sprayMark: Int
        get() = 0
    override val phoneNumber: String?
        get() = null
    override val constellation: String?
        get() = null
    override val signexIcon: String?
        get() = null
    override val signexColor: String?
        get() = null
    override val signexContent: String?
        get() = null
    override val liveSceneLevel: Int
        get() = 0
    override val isVipExperience: Boolean
        get() = false
    override val certificateCount: Int
        get() = 0
    override val isBindPhone: Boolean
        get() = false
    override val remarkName: String?
        get() = null
    override val isShopUpdateTimeAbovePreference: Boolean
        get() = false
    override val blocktime: Date?
        get() = null
    override val displayName: String?
        get() = null
    override val feedCount: Int
        get() = 0
    override val feedOnlineStatus: Int
        get() = 0
    override val feedSettingBackground: String?
        get() = null
    override val growthLevel: Int
        get() = 0
    /**
     * This is the only negative default. Code that compares liveStatus with 0 sees -1 here, not
     * zero.
     */
    override val liveStatus: Int
        get() = -1
    override val name: String?
        get() = null
    override val onlineStatusMark: Int
        get() = 0
    override val shopUpdateTime: Long
        get() = 0L
    override val tagIcons: Array<String>?
        get() = null
    override val verifyIcon: Array<String>?
        get() = null
    override val isMomoVip: Boolean
        get() = false
    override val isMomoYearVip: Boolean
        get() = false
    override val isPrettyIdSVip: Boolean
        get() = false
    override val isSvip: Boolean
        get() = false
    override val isYearSvip: Boolean
        get() = false
    /**
     * Returns false even when a subclass overrides relation, unless the subclass also overrides
     * this method.
     */
    override fun showRelation(): Boolean = false
}
