/*
 * Every save goes through saveUserSimple, which writes the whole user as one row, and the database
 * is fetched from the app session on each access. The partial updates read a user, change the
 * decoded object and write it back, and they do nothing when no row exists. Friendship is held
 * only in each user's relation string: findAllFriendList derives the friends by scanning every
 * row, and the group sync relies on that scan and on removeFriend.
 */
package com.talvetra.momo.service.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.talvetra.momo.AppSession
import com.talvetra.momo.contact.bean.FriendGroup
import com.talvetra.momo.service.bean.User
import com.talvetra.momo.service.bean.user.ContactUser

/**
 * The user store: each user as JSON in the app database's users table, by momoid. Friends are the
 * users whom the signed-in user follows (relation follow or both).
 */
class UserService private constructor() {
    private val gson = Gson()

    val db: SQLiteDatabase
        get() = AppSession.getApp().getDatabase()

    fun get(momoid: String?): User? {
        // A null id returns null without running a query.
        momoid ?: return null
        db.rawQuery("SELECT json FROM users WHERE momoid = ?", arrayOf(momoid)).use {
            // No matching row gives null, and use closes the cursor on both paths.
            return if (it.moveToFirst()) gson.fromJson(it.getString(0), User::class.java) else null
        }
    }

    fun getSimpleUser(momoid: String?): User? = get(momoid)

    fun saveUserSimple(user: User) {
        // A user without a momoid is skipped silently, since the momoid is the row key.
        val id = user.momoid ?: return
        // CONFLICT_REPLACE replaces a conflicting row instead of failing the insert.
        db.insertWithOnConflict("users", null, ContentValues().apply {
            put("momoid", id)
            put("json", gson.toJson(user))
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Each user is saved by its own insert, and users without a momoid are skipped.
     */
    fun saveUserSimple(users: List<User>) = users.forEach { saveUserSimple(it) }

    fun saveFeedUser(user: User) = saveUserSimple(user)

    fun addFriend(user: User) = saveUserSimple(user)

    fun updateLocationTimestamp(user: User) = saveUserSimple(user)

    /** Changes the stored user, if there is one. */
    private fun update(momoid: String?, change: (User) -> Unit) {
        get(momoid)?.let {
            change(it)
            saveUserSimple(it)
        }
    }

    fun updateFeedInfo(momoid: String?, feedCount: Int, feedInfo: User.ProfileFeedInfo?) = update(momoid) {
        it.feedCount = feedCount
        it.profileFeedInfo = feedInfo
    }

    fun updateLastFeed(momoid: String?, lastFeed: String?) = update(momoid) { it.lastFeed = lastFeed }

    fun saveAvatarAndName(momoid: String, loadImageId: String, name: String) = update(momoid) {
        it.loadImageId = loadImageId
        it.name = name
    }

    fun updateRelationString(momoid: String?, relation: String?) = update(momoid) { it.relation = relation }

    fun removeBlackUser(momoid: String?) = update(momoid) { it.blocked = false }

    /** The user is no longer followed: follow becomes none and both becomes fans. */
    fun removeFriend(momoid: String?) = update(momoid) {
        // Any relation other than both, fans included, becomes none.
        it.relation = if (it.relation == "both") "fans" else "none"
    }

    fun findAllFriendList(): List<ContactUser> {
        val friends = ArrayList<ContactUser>()
        // Every stored row is decoded, so the cost grows with the whole table, not with the friend
        // count.
        db.rawQuery("SELECT json FROM users", null).use {
            while (it.moveToNext()) {
                val user = gson.fromJson(it.getString(0), User::class.java)
                if (user.relation == "follow" || user.relation == "both") friends += ContactUser(user.momoid, user.displayName)
            }
        }
        return friends
    }

    /** Keeps the friends of the groups as followed users; clear first drops who follows no more. */
    fun saveFriendGroupDataV2(groups: MutableList<FriendGroup>?, clear: Boolean) {
        // A null group list counts as empty, so with clear set every current friend is unfollowed.
        val users = groups.orEmpty().flatMap { it.userList }
        if (clear) {
            val ids = users.map { it.momoid }.toSet()
            // This runs before the saves below, so users listed in the groups are never unfollowed
            // here.
            findAllFriendList().filter { it.momoid !in ids }.forEach { removeFriend(it.momoid) }
        }
        users.forEach { contact ->
            val user = get(contact.momoid) ?: User(contact.momoid).apply { name = contact.getDisplayName() }
            // A user not yet stored is built from the contact's momoid and display name. For
            // example, fans becomes both, and none or an unknown user becomes follow.
            user.relation = if (user.relation == "fans" || user.relation == "both") "both" else "follow"
            saveUserSimple(user)
        }
    }

    companion object {
        private val instance = UserService()

        @JvmStatic
        fun getInstance() = instance
    }
}
