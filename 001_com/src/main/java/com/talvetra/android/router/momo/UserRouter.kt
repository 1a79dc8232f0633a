/*
 * Declares the user operations a router implementation must supply: parsing users from JSON,
 * lookups by id or keyword, field and state updates, deletion, location and timestamp updates, and
 * account sync.
 */
package com.talvetra.android.router.momo

import android.content.Context
import com.talvetra.android.router.momo.a.UserInfo
import com.talvetra.moarch.account.AccountUser
import org.json.JSONObject

interface UserRouter {

    /**
     * Returns null when the JSON does not yield a user.
     */
    fun parseUser(json: JSONObject): UserInfo?

    fun currentUserId(): String?

    fun findUsers(keyword: String, count: Int): List<UserInfo>?

    fun updateLocation(latitude: Double, longitude: Double, accuracy: Float, isCorrected: Boolean, locationType: Int)

    fun updateTimestamp(timestamp: Long)

    fun openUserProfile(context: Context, userId: String)

    fun updateUserState(userId: String, state: Int, extra: String, flag: Int)

    /**
     * Results are delivered through Callback rather than returned.
     */
    fun loadUsers(key: String, type: Int, userIds: Array<String>, callback: Callback)

    fun saveUserValue(userId: String, value: String)

    fun updateUsers(key: String, value: String, type: Int, userIds: Array<String>)

    fun updateUserField(userId: String, field: String, value: String)

    fun deleteUsers(userIds: List<String>)

    fun isCurrentUser(userId: String): Boolean

    /**
     * Returns a Boolean outcome for syncing the given ids against the supplied account map.
     */
    fun syncAccounts(userIds: Array<String>, accounts: Map<String, AccountUser>): Boolean

    fun currentUser(): UserInfo?

    fun getUser(userId: String): UserInfo?

    fun updateUserValue(userId: String, value: String)

    fun findUser(userId: String): UserInfo?

    fun hasCurrentUser(): Boolean

    fun loadUser(userId: String): UserInfo?

    fun queryUser(userId: String): UserInfo?

    fun fetchUser(userId: String): UserInfo?

    fun removeUser(userId: String)

    /**
     * Declared with no members.
     */
    interface Callback
}
