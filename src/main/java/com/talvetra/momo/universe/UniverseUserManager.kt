/*
 * One user is kept as Gson JSON under a single KV key. saveUser overwrites it, and getCurrentUser
 * decodes it, returning null while nothing is stored.
 */
package com.talvetra.momo.universe

import com.google.gson.Gson
import com.talvetra.framework.storage.kv.KV

/** The signed-in user's universe identity (KV): id, nickname, avatar, and whether they host. */
object UniverseUserManager {
    class UniverseUser(val uid: String?, val nickName: String?, val avatar: String?) {
        var host: Boolean = false
    }

    private const val KEY = "universe_current_user"

    @JvmStatic
    fun getCurrentUser(): UniverseUser? = KV.getString(KEY, "").takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, UniverseUser::class.java) }

    @JvmStatic
    fun saveUser(user: UniverseUser, callBack: (Boolean) -> Unit) {
        KV.saveValue(KEY, Gson().toJson(user))
        // The callback always gets true, right after the write, on the caller's thread.
        callBack(true)
    }
}
