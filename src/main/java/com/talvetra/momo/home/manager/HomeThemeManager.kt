package com.talvetra.momo.home.manager

import android.graphics.Color

/**
 * The home screen's themes by style name: a style ending in "_dark" is dark.
 */
object HomeThemeManager {
    class HomeTheme(val name: String, val backgroundColor: Int)

    @JvmStatic
    fun getTheme(style: String?): HomeTheme {
        val name = style ?: "default"
        return HomeTheme(name, if (name.endsWith("_dark")) Color.BLACK else Color.WHITE)
    }
}
