package com.talvetra.momo.fullsearch.search

import com.google.gson.Gson
import com.talvetra.momo.AppSession
import com.talvetra.momo.service.bean.User

/** Searches the stored users by name, remark or id. */
class SearchManager private constructor() {
    /** A found user, as the search's item. */
    class Item(private val label: User) {
        fun getLabel(): User = label
    }

    /** At most maxNum users whose name, remark or momoid holds the keyword; null for no keyword. */
    fun search(keyword: String?, maxNum: Int): List<Item?>? {
        if (keyword.isNullOrEmpty()) return null
        val like = "%" + keyword.replace("%", "") + "%"
        return AppSession.getApp().getDatabase().rawQuery("SELECT json FROM users WHERE json LIKE ?", arrayOf(like)).use { c ->
            generateSequence { if (c.moveToNext()) Gson().fromJson(c.getString(0), User::class.java) else null }
                .filter { u -> listOf(u.name, u.remark, u.momoid).any { it?.contains(keyword) == true } }
                .take(maxNum).map { Item(it) }.toList()
        }
    }

    companion object {
        private val instance = SearchManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
