package com.talvetra.momo.universe.router

/** What the universe module asks of the app: whether the home page is on, and opening a library page. */
interface UniverseRouter {
    fun isHomePageEnabled(): Boolean

    fun openLibrary(key: String?, content: String?, sid: Long)
}
