package com.talvetra.momo.service.bean

import com.talvetra.android.router.momo.a.BaseUserInfo
import com.talvetra.moarch.account.IUser

/**
 * A user as the user store keeps it (stored as JSON; the server's user JSON has the same names).
 * relation is how the signed-in user and this one follow each other: none, follow, fans or both.
 */
class User(override var momoid: String? = null) : BaseUserInfo(), IUser, IMUser {
    override var name: String? = null
    override var avatar: String = ""
    override var loadImageId: String? = null
    override var sex: String = ""
    override var age: Int = 0
    override var constellation: String? = null
    override var distance: Float = 0f
    override var relation: String? = null
    override var feedCount: Int = 0
    override var isOfficial: Boolean = false
    override var signature: String? = null
    override var showGreet: Int = 0
    var feedId: String? = null
    var lastFeed: String? = null
    var remark: String? = null
    var fortuneLevel: Int = 0
    var commerceId: String? = null
    var anchor: Boolean = false
    var blocked: Boolean = false
    var profileFeedInfo: ProfileFeedInfo? = null
    val profileSpecialInfo: ProfileSpecialInfo? = null
    private var photos: Array<String?>? = null
    private var locTimesec: Long = 0

    /** The remark the signed-in user gave, else the name. */
    override val displayName: String?
        get() = remark?.takeIf { it.isNotEmpty() } ?: name

    fun getPhotos(): Array<String?>? = photos

    fun setPhotos(photos: Array<String?>?) {
        this.photos = photos
    }

    /** When the user's location was last reported, in ms. */
    fun getLocTimesec(): Long = locTimesec

    fun setLocTimesec(time: Long) {
        locTimesec = time
    }

    /** The pictures of the user's latest feed posts, shown on the profile. */
    class ProfileFeedInfo {
        private var pictures: List<String> = emptyList()

        fun getPictures(): List<String> = pictures

        fun setPictures(pictures: Array<out String>) {
            this.pictures = pictures.toList()
        }
    }

    class ProfileSpecialInfo {
        private var hometown: String? = null

        fun getHometown(): String? = hometown
    }
}
